/*
 * Draws a contact avatar: a photo loaded from a content URI and cropped to a circle, or, when
 * there is no usable photo, one or two upper-case initials on the bg_no_contact background. Both
 * views are stacked full-size in the RelativeLayout, and setAvatar toggles which one is visible.
 */
package com.mireria.icaller.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireria.icaller.R;

import java.io.IOException;

public class AvatarMessage extends RelativeLayout {

	public TextView initialsView;
	/**
	 * Created in the field initializer, which runs after the RelativeLayout constructor, so
	 * getContext is already set here.
	 */
	public ImageView avatarView = new ImageView(getContext());

	/**
	 * Paints an opaque circle of radius width/2 centred on the bitmap, then SRC_IN keeps source
	 * pixels only where that circle is; e.g. a 200x100 bitmap gives a radius-100 circle at
	 * (100,50), clipped top and bottom by the height.
	 */
	public final Bitmap cropToCircle(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	public void setAvatar(String imageURI, String initials) {

		if (imageURI != null && !imageURI.isEmpty()) {
			avatarView.setVisibility(View.VISIBLE);
			initialsView.setVisibility(View.GONE);
			try {

				// If loading throws IOException the method falls through to the initials branch,
				// which hides avatarView again.
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse(imageURI));

				avatarView.setImageBitmap(cropToCircle(bitmap));
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (initials == null || initials.isEmpty()) {
			initials = "?";
		}

		avatarView.setVisibility(View.GONE);
		initialsView.setVisibility(View.VISIBLE);

		// Takes the first character plus the one after the first space: "john smith" gives "JS",
		// "anna " keeps just "A" since the space is last, and later spaces are ignored.
		String SplitString = initials.substring(0, 1);
		if (initials.contains(" ")) {
			if (initials.indexOf(" ") < initials.length()-1) {
				SplitString = SplitString + initials.substring(initials.indexOf(" ") + 1, initials.indexOf(" ") + 2);
			}
		}


		initialsView.setText(SplitString.toUpperCase());

		SplitString.toUpperCase();
	}

	public void setTextSize(float size) {
		initialsView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
	}

	public AvatarMessage(Context context, AttributeSet attrs) {
		super(context, attrs);

		initialsView = new TextView(getContext());
		initialsView.setBackgroundResource(R.drawable.bg_no_contact);
		initialsView.setGravity(Gravity.CENTER);
		initialsView.setTextColor(0xffffffff);
		Typeface typeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/bold.otf");
		initialsView.setTypeface(typeface);
		initialsView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);

		addView(avatarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		addView(initialsView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

}

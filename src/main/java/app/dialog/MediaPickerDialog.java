/*
 * Offers a choice between picking a photo or a video through the system document picker, launched
 * from the host VideoActivity. onCreate adds a title, a divider, option 10 for photos, a thinner
 * divider and option 11 for videos. After the tap and the dismiss animation, onOptionSelected
 * builds an OPEN_DOCUMENT chooser for the chosen media and starts it for a result, with request
 * code 1 for images and 2 for videos.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.dispatch.CallbackAdapter;

import com.mireria.icaller.R;
import com.mireria.icaller.VideoActivity;
import com.mireria.icaller.custom.MediumText;

public final class MediaPickerDialog extends IosDialog {
    /**
     * Its target must be a VideoActivity, since it is cast to one when an option is chosen.
     */
    public final CallbackAdapter host;

    public MediaPickerDialog(Context context, CallbackAdapter adapter) {
        super(context);

        // Runs after IosDialog's constructor; setNavigationBarColor and setStatusBarColor need API
        // level 21.
        if (getWindow() != null) {
            getWindow().setNavigationBarColor(context.getResources().getColor(R.color.colorNavi));
            getWindow().setStatusBarColor(Color.WHITE);
        }

        this.host = adapter;
    }

    @Override
    public void onOptionSelected(int position) {
        CallbackAdapter hostRef = this.host;
        // Any other id, such as one from an overlay tap, starts nothing.
        if (position == 10) {
            Intent intentSet = new Intent("android.intent.action.OPEN_DOCUMENT")
                    .setType("image/*")
                    .addCategory("android.intent.category.OPENABLE");
            intentSet.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            VideoActivity activity = (VideoActivity) hostRef.target;
            // The result arrives in VideoActivity.onActivityResult with request code 1; code 2
            // marks the video branch.
            activity.startActivityForResult(Intent.createChooser(intentSet, activity.getString(R.string.app_name)), 1);
        } else if (position == 11) {
            Intent intentSet = new Intent("android.intent.action.OPEN_DOCUMENT")
                    .setType("video/*")
                    .addCategory("android.intent.category.OPENABLE");
            intentSet.putExtra("android.intent.extra.MIME_TYPES", new String[]{"video/*"});
            VideoActivity activity = (VideoActivity) hostRef.target;
            activity.startActivityForResult(Intent.createChooser(intentSet, activity.getString(R.string.app_name)), 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int padding = (int) getContext().getResources().getDimension(R.dimen.p_info);
        Context context = getContext();

        MediumText titleText = new MediumText(context);
        String title = context.getString(R.string.str_setbg);
        titleText.setText(title);
        Resources res = getContext().getResources();

        titleText.setTextColor(res.getColor(R.color.color_gray));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        titleText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/sfpro_displayregular.OTF"));
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setPadding(padding * 2, padding, padding * 2, padding);
        // -1 by -1 is MATCH_PARENT in both directions, unlike the wrap-content height
        // ContactOptionsDialog uses for its message.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        contentLayout.addView(titleText, params);

        View divider = new View(getContext());
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.color_divider));

        // This divider below the title is 2 pixels high; the one between the two options is 1
        // pixel and uses a different color resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 2);
        contentLayout.addView(divider, layoutParams);

        Context ctx = getContext();
        String opt1 = ctx.getString(R.string.photo);
        Resources resources1 = getContext().getResources();

        // 10 and 11 must match the ids tested in onOptionSelected.
        addOption(10, resources1.getColor(R.color.c_red), opt1);

        View divider2 = new View(getContext());
        int color2 = getContext().getResources().getColor(R.color.viewlinecolor);
        divider2.setBackgroundColor(color2);

        LinearLayout.LayoutParams divParams2 = new LinearLayout.LayoutParams(-1, 1);
        contentLayout.addView(divider2, divParams2);

        Context ctx2 = getContext();
        String videoOpt = ctx2.getString(R.string.video);
        Resources resources2 = getContext().getResources();

        addOption(11, resources2.getColor(R.color.c_red), videoOpt);
    }
}

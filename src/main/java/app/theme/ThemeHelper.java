package app.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small view, drawable, bitmap and file helpers shared by the dialogs, the call screen and the
 * theme screens.
 */
public abstract class ThemeHelper {

    /**
     * Plays the animation on the view. With hide the view is set GONE once the animation ends;
     * otherwise it is made visible before the animation starts.
     */
    public static void animateView(int animRes, View view, boolean hide) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        if (hide) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        } else {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }

    /**
     * The round, translucent white background of a call-screen button.
     */
    public static Drawable getButtonBackground(Context context) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.argb(60, 255, 255, 255));
        return circle;
    }

    /**
     * Like getButtonBackground, but brighter while the key is pressed.
     */
    public static Drawable createButtonBackground(Context context) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.OVAL);
        pressed.setColor(Color.argb(140, 255, 255, 255));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], getButtonBackground(context));
        return states;
    }

    /**
     * Blurs the call background by scaling it down to an eighth and back up with filtering.
     */
    public static Bitmap transformBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 8), Math.max(1, height / 8), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /**
     * PNG bytes of the bitmap, as stored in a contact's photo.
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * The folder the theme screens keep their files under: the app's external files folder, or
     * its internal one when no external storage is mounted.
     */
    public static String getStorageRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG to path, creating the missing folders.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}

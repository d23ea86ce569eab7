package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;

/**
 * Stand-in for uCrop's GestureCropImageView (com.github.yalantis:ucrop, which no registry here
 * serves). It runs no animations and does not move the image back into the crop bounds.
 */
public class GestureCropImageView extends TransformImageView {
    public final RectF mCropRect = new RectF();

    public GestureCropImageView(Context context) {
        super(context);
    }

    public void cancelAllAnimations() {
    }

    public void setImageToWrapCropBounds(boolean animate) {
    }
}

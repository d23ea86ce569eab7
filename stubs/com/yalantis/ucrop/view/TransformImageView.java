package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Stand-in for uCrop's TransformImageView (com.github.yalantis:ucrop, which no registry here
 * serves): an ImageView whose image matrix is kept in mCurrentImageMatrix and whose rotation is
 * reported to mTransformImageListener.
 */
public class TransformImageView extends ImageView {
    public final Matrix mCurrentImageMatrix = new Matrix();
    public TransformImageListener mTransformImageListener;

    public TransformImageView(Context context) {
        super(context);
    }

    /**
     * Rotation of the matrix in degrees, for example 90 for a quarter turn clockwise.
     */
    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) -(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    /**
     * Told when the image turns or scales.
     */
    public interface TransformImageListener {
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}

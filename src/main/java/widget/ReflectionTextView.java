/*
 * Draws its text through a shader that is the text color at both ends and the reflection color in
 * the middle, and slides that shader sideways with the gradient position. The gradient is built
 * lazily on draw once the view has a width. It is dropped on a size or color change, so the next
 * draw rebuilds it from the current text color.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a band of reflection color that ReflectionAnimator sweeps across it, as on the
 * slide-to-answer label.
 */
public class ReflectionTextView extends AppCompatTextView {
    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private int reflectionColor = Color.WHITE;
    private float gradientX;

    public ReflectionTextView(Context context) {
        super(context);
    }

    public void setReflectionColor(int color) {
        reflectionColor = color;
        gradient = null;
        invalidate();
    }

    public float getGradientX() {
        return gradientX;
    }

    /**
     * Moves the reflection band; 0 puts it just left of the text, the view width just right.
     */
    public void setGradientX(float x) {
        gradientX = x;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient == null && getWidth() > 0) {
            int textColor = getCurrentTextColor();
            // The band spans one view width, from -width to 0, and CLAMP keeps the text color
            // outside it. The shift is twice gradientX: with width 400 and gradientX 200 the shift
            // is 400, so the band covers 0 to 400 with its reflection peak at x 200.
            gradient = new LinearGradient(-getWidth(), 0, 0, 0,
                    new int[]{textColor, reflectionColor, textColor}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
        if (gradient != null) {
            matrix.setTranslate(2 * gradientX, 0);
            gradient.setLocalMatrix(matrix);
        }
        super.onDraw(canvas);
    }
}

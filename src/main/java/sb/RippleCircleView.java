package sb;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.mireria.icaller.Dialermodule.utils.CircleRippleView;

/**
 * One circle of a CircleRippleView, drawn with the parent's paint, inset by its stroke width.
 */
public final class RippleCircleView extends View {
    public final CircleRippleView parent;

    public RippleCircleView(CircleRippleView parent, Context context) {
        super(context);
        this.parent = parent;
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(radius, radius, radius - parent.rippleStrokeWidth, parent.paint);
    }
}

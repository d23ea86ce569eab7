/*
 * A RelativeLayout that adds rippleCount centred RippleCircleView children and builds one
 * AnimatorSet. For each child, the set scales it from 1 to rippleScale and fades its alpha from 1
 * to 0, repeating forever. Start delays are staggered by duration divided by count, so the rings
 * appear one after another. Sizes, colour, timing and style come from the CircleRippleView
 * styleable, with defaults for anything missing. The constructor builds the set but does not start
 * it.
 */
package com.mireria.icaller.Dialermodule.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.mireria.icaller.R;

import java.util.ArrayList;

import sb.RippleCircleView;

public class CircleRippleView extends RelativeLayout {
    /**
     * Holds the ripple children in creation order, which is also their order of start delays.
     */
    public final ArrayList rippleViews = new ArrayList<>();
    public int rippleColor;
    public float rippleRadius;
    public int rippleDuration;
    public int rippleCount;
    /**
     * With the defaults, this is 3000 / 6 = 500 ms between ring starts.
     */
    public int delayStep;
    public float rippleStrokeWidth;
    public float rippleScale;
    public int rippleStyle;
    public Paint paint;
    public RelativeLayout.LayoutParams rippleParams;
    public ArrayList animators;
    public AnimatorSet animatorSet;

    /**
     * This constructor creates no ripples and leaves paint, the layout params and animatorSet
     * null.
     */
    public CircleRippleView(Context context) {
        super(context);
    }

    public CircleRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor, setup stops here, so no children or animators are created.
        if(isInEditMode()){
            return;
        }
        if(attrs==null){
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        // Indices 0 to 6 follow the order of the CircleRippleView styleable: color, duration, radius, count, scale,
        // stroke width, style.
        TypedArray attributes=context.obtainStyledAttributes(attrs, R.styleable.CircleRippleView);
        rippleColor=attributes.getColor(0,getResources().getColor(R.color.c_selected));
        rippleStrokeWidth=attributes.getDimension(5,getResources().getDimension(R.dimen.rippleStrokeWidth));
        rippleRadius=attributes.getDimension(2,getResources().getDimension(R.dimen.rippleRadius));
        rippleDuration=attributes.getInt(1,3000);
        rippleCount=attributes.getInt(3,6);
        rippleScale=attributes.getFloat(4,6.0f);
        rippleStyle=attributes.getInt(6,0);
        attributes.recycle();
        // Integer division, so rippleCount must be nonzero or this throws ArithmeticException.
        delayStep=rippleDuration/rippleCount;
        paint=new Paint();
        paint.setAntiAlias(true);
        // style 0 draws filled circles, anything else draws outlines
        if(rippleStyle==0){
            // Filled circles have no outline, so the stroke width is zeroed to keep it from
            // enlarging the child size below.
            rippleStrokeWidth=0;
            paint.setStyle(Paint.Style.FILL);
        }else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(rippleColor);

        // For example, a radius of 50 px with a 4 px outline gives 108 px square children. In fill
        // style the same radius gives 100 px.
        int rippleWidth= (int) ((rippleRadius+rippleStrokeWidth)*2);
        rippleParams=new LayoutParams(rippleWidth,rippleWidth);
        rippleParams.addRule(CENTER_IN_PARENT, TRUE);
        animatorSet=new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animators=new ArrayList();

        for (int n=0;n<rippleCount;n++){
            RippleCircleView rippleCircle=new RippleCircleView(this, getContext());
            addView(rippleCircle,rippleParams);
            rippleViews.add(rippleCircle);
            // ObjectAnimator resolves these property names to View.setScaleX, setScaleY and
            // setAlpha.
            final  ObjectAnimator scaleXAnimator= ObjectAnimator.ofFloat(rippleCircle,"ScaleX",1.0f,rippleScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Ring n waits n × delayStep (0, 500, …, 2500 ms with the defaults). The start delay
            // applies only before the first run, and RESTART repeats follow back to back, so the
            // stagger persists.
            scaleXAnimator.setStartDelay(n*delayStep);
            scaleXAnimator.setDuration(rippleDuration);
            animators.add(scaleXAnimator);

            final  ObjectAnimator scaleYAnimator= ObjectAnimator.ofFloat(rippleCircle,"ScaleY",1.0f,rippleScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(n*delayStep);
            scaleYAnimator.setDuration(rippleDuration);
            animators.add(scaleYAnimator);

            final  ObjectAnimator alphaAnimator= ObjectAnimator.ofFloat(rippleCircle,"Alpha",1.0f,0.0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(n*delayStep);
            alphaAnimator.setDuration(rippleDuration);
            animators.add(alphaAnimator);
        }
        // playTogether starts all the animators at once, each subject to its own delay. The set's
        // AccelerateDecelerateInterpolator is applied to each of them.
        animatorSet.playTogether(animators);
    }
}

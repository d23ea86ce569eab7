package animation;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.motion.InterpolatorConstants;

/**
 * Press feedback for a group of buttons: a pressed view shrinks a little and springs back on
 * release, and a tap goes to one shared click listener. The apply calls turn on the standard
 * scale and timings; call them before setOnClickListener.
 */
public final class ViewAnimator {
    public final View[] views;
    public float scale = 1f;
    public long pushDuration = 0;
    public long releaseDuration = 0;
    public TimeInterpolator pushInterpolator = InterpolatorConstants.accelerateDecelerate;
    public TimeInterpolator releaseInterpolator = InterpolatorConstants.accelerateDecelerate;

    public ViewAnimator(View... views) {
        this.views = views;
    }

    public void applyScale() {
        scale = 0.89f;
    }

    public void applyPushDuration() {
        pushDuration = 50;
    }

    public void applyReleaseDuration() {
        releaseDuration = 125;
    }

    public void setPushInterpolator(TimeInterpolator interpolator) {
        pushInterpolator = interpolator;
    }

    public void setReleaseInterpolator(TimeInterpolator interpolator) {
        releaseInterpolator = interpolator;
    }

    /**
     * Binds the press animation and the listener to every view; null views are skipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(listener);
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(scale).scaleY(scale).setDuration(pushDuration).setInterpolator(pushInterpolator).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(releaseDuration).setInterpolator(releaseInterpolator).start();
                }
                return false;
            });
        }
    }
}

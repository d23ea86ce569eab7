package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import widget.ReflectionTextView;

/**
 * Sweeps the reflection of a ReflectionTextView across it: each sweep takes duration, and the next
 * one starts startDelay after the last, for as long as the view stays attached.
 */
public final class ReflectionAnimator {
    public long duration = 1000;
    public long startDelay = 0;

    public void start(final ReflectionTextView view) {
        view.post(() -> sweep(view));
    }

    private void sweep(final ReflectionTextView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "gradientX", 0f, view.getWidth());
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view.isAttachedToWindow()) {
                    sweep(view);
                }
            }
        });
        animator.start();
    }
}

/*
 * Forwards Animator callbacks to a FabAnimatorBase and records cancellation, so the owner's
 * onAnimationEnd runs after every end but onAnimationCompleted runs only when no cancel came
 * first.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FabAnimatorListener extends AnimatorListenerAdapter {
    public final FabAnimatorBase owner;
    public boolean cancelled;

    public FabAnimatorListener(FabAnimatorBase animator) {
        this.owner = animator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
        this.owner.onAnimationCancel();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.onAnimationEnd();
        if (!this.cancelled) {
            this.owner.onAnimationCompleted();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.owner.onAnimationStart(animation);
        // This is cleared after the owner's start hook, so a cancel from an earlier run cannot
        // suppress this run's completion.
        this.cancelled = false;
    }
}

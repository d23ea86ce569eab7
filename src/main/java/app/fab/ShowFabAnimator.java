package app.fab;

import android.animation.Animator;
import android.view.View;

import com.mireria.icaller.R;

import holder.ActionCallback;

/**
 * Sets animationState to 2 for the run and back to 0 at the end.
 */
public final class ShowFabAnimator extends FabAnimatorBase {
    public final ExtendedFab fab;

    public ShowFabAnimator(ExtendedFab fab, ActionCallback holder) {
        super(fab, holder);
        this.fab = fab;
    }

    @Override
    public final void onAnimationCompleted() {
    }

    @Override
    public final int getAnimatorResId() {
        return R.animator.mtrl_extended_fab_show_motion_spec;
    }

    @Override
    public final void applyFinalState() {
        // Alpha and scale are reset to 1 so values left by an earlier animation do not persist.
        this.fab.setVisibility(View.VISIBLE);
        this.fab.setAlpha(1.0f);
        this.fab.setScaleY(1.0f);
        this.fab.setScaleX(1.0f);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Animator current = (Animator) this.animatorHolder.value;
        if (current != null) current.cancel();
        this.animatorHolder.value = animator;
        this.fab.setVisibility(View.VISIBLE);
        this.fab.animationState = 2;
    }

    @Override
    public final void onAnimationEnd() {
        this.animatorHolder.value = null;
        this.fab.animationState = 0;
    }

    /**
     * Skips when already visible and no hide is running, or when a show is already in progress.
     */
    @Override
    public final boolean canSkip() {
        if (this.fab.getVisibility() != View.VISIBLE) {
            return this.fab.animationState == 2;
        }
        return this.fab.animationState != 1;
    }
}

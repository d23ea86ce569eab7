/*
 * Hides an ExtendedFab using the hide motion spec. The fab's animationState is 1 while a hide runs
 * and returns to 0 when it ends. The fab is made visible at start and set GONE at end, unless the
 * run was cancelled; in that case visibility is left to whatever replaced it.
 */
package app.fab;

import android.animation.Animator;
import android.view.View;

import com.mireria.icaller.R;

import holder.ActionCallback;

public final class HideFabAnimator extends FabAnimatorBase {
    public final ExtendedFab fab;
    public boolean isCancelled;

    public HideFabAnimator(ExtendedFab fab, ActionCallback holder) {
        super(fab, holder);
        this.fab = fab;
    }

    /**
     * The cancel flag is read by onAnimationEnd, which runs after this because the listener
     * delivers the cancel first.
     */
    @Override
    public final void onAnimationCancel() {
        super.onAnimationCancel();
        this.isCancelled = true;
    }

    @Override
    public final void onAnimationCompleted() {
    }

    @Override
    public final int getAnimatorResId() {
        return R.animator.mtrl_extended_fab_hide_motion_spec;
    }

    @Override
    public final void applyFinalState() {
        this.fab.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Animator current = (Animator) this.animatorHolder.value;
        if (current != null) current.cancel();
        this.animatorHolder.value = animator;
        this.isCancelled = false;
        this.fab.setVisibility(View.VISIBLE);
        this.fab.animationState = 1;
    }

    @Override
    public final void onAnimationEnd() {
        this.animatorHolder.value = null;
        this.fab.animationState = 0;
        if (!this.isCancelled) {
            this.fab.setVisibility(View.GONE);
        }
    }

    /**
     * Skips if the fab is already hidden and no show is running (state not 2), or if it is visible
     * and a hide is already running.
     */
    @Override
    public final boolean canSkip() {
        if (this.fab.getVisibility() != View.VISIBLE) {
            return this.fab.animationState != 2;
        }
        return this.fab.animationState == 1;
    }
}

/*
 * Animates an ExtendedFab between its collapsed and extended sizes, toward the size provider's
 * values when extending is true. createAnimator loads a motion spec and fills its width, height,
 * padding and label-opacity tracks, starting from the fab's current values. onAnimationStart
 * cancels any animator already stored in animatorHolder, stores the new one and marks the fab
 * animating. onAnimationEnd clears the holder and the animating flag. applyFinalState sets the
 * target layout size and padding directly, with no animation.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mireria.icaller.R;

import holder.ActionCallback;

import motion.MotionSpec;

import viewcompat.ViewCompatHelper;

public final class ExtendFabAnimator extends FabAnimatorBase {
    public final ExtendedFab fab;
    public final FabSizeProvider sizeProvider;
    public final boolean extending;

    public ExtendFabAnimator(ExtendedFab fab, ActionCallback holder, FabSizeProvider sizeProvider,
                             boolean extending) {
        super(fab, holder);
        this.fab = fab;
        this.sizeProvider = sizeProvider;
        this.extending = extending;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Only one animator is kept in the holder: any earlier one is cancelled before this one
        // takes its place, and its listener then reports a cancel.
        Animator current = (Animator) this.animatorHolder.value;
        if (current != null) current.cancel();
        this.animatorHolder.value = animator;
        // isExtended changes at start rather than at end, so canSkip sees the target state while
        // the run is in progress and skips a repeated request for that state.
        this.fab.isExtended = this.extending;
        this.fab.isAnimating = true;
        this.fab.setHorizontallyScrolling(true);
    }

    @Override
    public final AnimatorSet createAnimator() {
        // A motionSpec that was set directly takes priority; otherwise the spec is loaded once
        // from getAnimatorResId, cached in defaultMotionSpec, and its values are overwritten on
        // each later run.
        MotionSpec spec = this.motionSpec;
        if (spec == null) {
            if (defaultMotionSpec == null) {
                defaultMotionSpec = MotionSpec.createFromResource(this.context, this.getAnimatorResId());
            }
            // getClass serves as a null check, so a spec that failed to load throws here.
            defaultMotionSpec.getClass();
            spec = defaultMotionSpec;
        }
        // A track is rewritten only if the spec defines it, and only its first holder is changed.
        // For example, a fab 56 px wide extending to a provider width of 180 animates width from
        // 56 to 180.
        if (spec.hasPropertyValues("width")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("width");
            values[0].setFloatValues(this.fab.getWidth(), this.sizeProvider.getWidth());
            spec.setPropertyValues("width", values);
        }

        if (spec.hasPropertyValues("height")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("height");
            values[0].setFloatValues(this.fab.getHeight(), this.sizeProvider.getHeight());
            spec.setPropertyValues("height", values);
        }

        if (spec.hasPropertyValues("paddingStart")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("paddingStart");
            values[0].setFloatValues(ViewCompatHelper.getPaddingStart(this.fab), this.sizeProvider.getPaddingStart());
            spec.setPropertyValues("paddingStart", values);
        }

        if (spec.hasPropertyValues("paddingEnd")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("paddingEnd");
            values[0].setFloatValues(ViewCompatHelper.getPaddingEnd(this.fab), this.sizeProvider.getPaddingEnd());
            spec.setPropertyValues("paddingEnd", values);
        }

        if (spec.hasPropertyValues("labelOpacity")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("labelOpacity");
            // The opacity endpoints are fixed and not read from the view: extending fades the
            // label from 0 to 1, collapsing from 1 to 0.
            float start = this.extending ? (float) 0 : (float) 1;
            float end = this.extending ? (float) 1 : (float) 0;
            values[0].setFloatValues(start, end);
            spec.setPropertyValues("labelOpacity", values);
        }

        return this.buildAnimatorSet(spec);
    }

    @Override
    public final void onAnimationCompleted() {
    }

    /**
     * Jumps to the end state: sets the flag and, if layout params exist, copies the provider's
     * layout width and height and its start and end padding while keeping top and bottom padding.
     * Without layout params, only the flag changes.
     */
    @Override
    public final void applyFinalState() {
        this.fab.isExtended = this.extending;
        ViewGroup.LayoutParams params = this.fab.getLayoutParams();
        if (params == null) return;
        // Remember the collapsed size before switching to the target size.
        if (!this.extending) {
            this.fab.collapsedWidth = params.width;
            this.fab.collapsedHeight = params.height;
        }
        params.width = this.sizeProvider.getLayoutParams().width;
        params.height = this.sizeProvider.getLayoutParams().height;
        ViewCompatHelper.setPaddingRelative(this.fab, this.sizeProvider.getPaddingStart(), this.fab.getPaddingTop(),
                this.sizeProvider.getPaddingEnd(), this.fab.getPaddingBottom());
        this.fab.requestLayout();
    }

    @Override
    public final int getAnimatorResId() {
        int resId;
        if (this.extending) {
            resId = R.animator.mtrl_extended_fab_change_size_expand_motion_spec;
        } else {
            resId = R.animator.mtrl_extended_fab_change_size_collapse_motion_spec;
        }
        return resId;
    }

    @Override
    public final boolean canSkip() {
        // Skips when the fab is already in the requested state or heading to it, when it has no
        // icon, or when its text is null or empty.
        return this.extending == this.fab.isExtended || this.fab.getIcon() == null ||
                TextUtils.isEmpty(this.fab.getText());
    }

    @Override
    public final void onAnimationEnd() {
        // Runs after a cancel as well as a normal end. The layout size is reset to the provider's
        // params, and no requestLayout is issued here.
        this.animatorHolder.value = null;
        this.fab.isAnimating = false;
        this.fab.setHorizontallyScrolling(false);
        ViewGroup.LayoutParams params = this.fab.getLayoutParams();
        if (params == null) return;
        params.width = this.sizeProvider.getLayoutParams().width;
        params.height = this.sizeProvider.getLayoutParams().height;
    }
}

/*
 * Finishes an option tap once the overlay's fade-out animation ends. It reports the tapped view id
 * to the dialog, hides the overlay and cancels the dialog. Repeat and start events are ignored.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final IosDialog dialog;
    public final int position;

    public AnimationEndListener(IosDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        IosDialog dialog = this.dialog;
        dialog.onOptionSelected(position);
        dialog.overlayView.setVisibility(View.GONE);
        dialog.cancel();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

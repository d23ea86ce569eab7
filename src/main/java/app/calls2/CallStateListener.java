package app.calls2;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

/**
 * Listener bound to the outgoing call fragment.
 *
 * Handles:
 * - the end of the transition that brings the call screen back from picture-in-picture
 */
public final class CallStateListener implements Transition.TransitionListener {

    public final OutgoingCallFragment fragment;

    public CallStateListener(OutgoingCallFragment fragment) {
        this.fragment = fragment;
    }

    // =====================================================
    // TRANSITION EVENTS

    @Override
    public final void onTransitionStart(@NonNull Transition transition) { }

    @Override
    public final void onTransitionCancel(@NonNull Transition transition) { }

    @Override
    public final void onTransitionPause(@NonNull Transition transition) { }

    @Override
    public final void onTransitionResume(@NonNull Transition transition) { }

    @Override
    public final void onTransitionEnd(@NonNull final Transition transition) {
        // Only the end reacts: it shows the new-call control, and nothing happens while
        // activeCallFragment is null.
        if (fragment.activeCallFragment != null) {
            fragment.activeCallFragment.setNewCallVisible(true);
        }
    }
}

package app.calls2;

import k2.CallEvent;
import k2.CallListener;

/**
 * Listener bound to the outgoing call fragment.
 *
 * Handles:
 * - CallListener events to update fragment UI
 */
public final class CallStateListener implements CallListener {

    public final OutgoingCallFragment fragment;

    public CallStateListener(OutgoingCallFragment fragment) {
        this.fragment = fragment;
    }

    // =====================================================
    // CALL EVENTS

    @Override
    public final void onCallAdded() { }

    @Override
    public final void onCallRemoved() { }

    @Override
    public final void onCallChanged() { }

    @Override
    public final void onCallEnded() { }

    @Override
    public final void onCallEvent(final CallEvent event) {
        // Only onCallEvent reacts. Any event, whatever its type, shows the new-call control, and
        // nothing happens while activeCallFragment is null.
        if (fragment.activeCallFragment != null) {
            fragment.activeCallFragment.setNewCallVisible(true);
        }
    }
}

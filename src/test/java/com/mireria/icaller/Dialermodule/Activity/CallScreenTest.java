/*
 * Exercises the call screen's panel for a second incoming call while an outgoing call is active.
 * The `Telecom` helper adds calls, pushes state changes through `update` and `remove`, and records
 * each request the UI makes as a string in `requests`. The tests check that list and the views in
 * order. Static call state is cleared before each test so calls from an earlier test are not seen.
 */
package com.mireria.icaller.Dialermodule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import com.mireria.icaller.Dialermodule.Telecom;
import com.mireria.icaller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.calls.CallInfo;
import app.calls.CallManager;
import app.calls2.BaseCallFragment;
import app.calls2.OutgoingCallFragment;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Telecom telecom;
    private Call first, second;
    private OutgoingCallFragment screen;

    /** An outgoing call is on the call screen when a second call rings. */
    @Before
    public void secondCallRings() throws InterruptedException {
        // Cleared so a CallManager, active call or on-call flag left by an earlier test does not
        // leak in.
        CallManager.instance = null;
        ParentCallAcitvity.activeCall = null;
        BaseCallFragment.isOnCall = false;
        telecom = new Telecom();
        first = telecom.add("a", "5552222", Call.STATE_DIALING);
        // The screen opens from the intent the app started when the dialing call was added, so
        // `add` must come first.
        screen = openCallScreen();
        telecom.update(first, Call.STATE_ACTIVE);
        second = telecom.add("b", "5553456", Call.STATE_RINGING);
    }

    private OutgoingCallFragment openCallScreen() throws InterruptedException {
        // Builds the activity from the intent the app started for the first call.
        ParentCallAcitvity screen = Robolectric.buildActivity(ParentCallAcitvity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        OutgoingCallFragment fragment = (OutgoingCallFragment) screen.currentFragment;
        // The views are bound from a background thread that posts back to the main thread.
        for (int i = 0; i < 250 && fragment.nameView == null; i++) {
            // Polls up to 250 times at 20 ms, about 5 s, before returning the fragment.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return fragment;
    }

    private View view(int id) {
        return screen.rootView.findViewById(id);
    }

    @Test
    public void secondCallIsAnsweredFromThePanelThenSwappedAndMerged() {
        assertTrue(view(R.id.newCallView).isShown());
        assertEquals("5553456", ((TextView) view(R.id.pop_name)).getText().toString());
        view(R.id.pop_accept).performClick();
        // The answer request names the ringing call "b".
        assertEquals("answerCall b", telecom.requests.get(0));
        assertFalse(view(R.id.newCallView).isShown());

        // After answering, the first call holds and the second is active, which shows the swap
        // card.
        telecom.update(first, Call.STATE_HOLDING, "b");
        telecom.update(second, Call.STATE_ACTIVE, "a");
        assertTrue(view(R.id.card_swap).isShown());
        view(R.id.card_swap).performClick();
        // Swapping asks to unhold the held call "a".
        assertEquals("unholdCall a", telecom.requests.get(1));
        telecom.update(second, Call.STATE_HOLDING, "a");
        telecom.update(first, Call.STATE_ACTIVE, "b");
        // The screen's current call follows whichever call is active.
        assertEquals(first, screen.call.call);

        view(R.id.card_merge_call).performClick();
        // The idle lets the screen react to the merge before the layouts are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("conference a", telecom.requests.get(2));
        assertTrue(screen.conferenceLayout.isShown());
        assertFalse(screen.callControlsLayout.isShown());
    }

    @Test
    public void secondCallIsDeclinedWithTheQuickReplyPicked() {
        screen.activeCallFragment.messageLayout.performClick();
        screen.activeCallFragment.quickReplyPopup.window.getContentView().findViewById(R.id.rel_onmyway).performClick();
        // The picked quick-reply text is carried in the reject request.
        assertEquals("rejectCall b I'm on my way.", telecom.requests.get(0));
    }

    @Test
    public void secondCallIsDeclinedFromThePanel() {
        view(R.id.pop_decline).performClick();
        assertEquals("rejectCall b", telecom.requests.get(0));
        telecom.update(second, Call.STATE_DISCONNECTED);
        // Once disconnected, the second call is gone from CallManager's list. Removing it then
        // hides the panel and leaves the screen on the first call.
        assertNull(CallInfo.findByCall(second, CallManager.instance.calls));
        telecom.remove(second);
        assertFalse(view(R.id.newCallView).isShown());
        assertEquals(first, screen.call.call);
    }
}

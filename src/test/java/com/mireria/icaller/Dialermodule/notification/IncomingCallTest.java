/*
 * Checks that one ringing call, handed to CallService through the Telecom helper, both posts a
 * call notification and starts PopupService, and that the buttons of each can reach the call. Each
 * test reads Telecom.requests, where every adapter call is stored as its method name and the call
 * id, so the expected strings spell out what the app asked for and in what order.
 */
package com.mireria.icaller.Dialermodule.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.telecom.Call;
import android.view.View;
import android.widget.ImageView;

import com.mireria.icaller.Dialermodule.Telecom;
import com.mireria.icaller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.calls.CallManager;

/** A lone ringing call gets the call notification and the overlay, and both can answer it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Telecom telecom;

    @Before
    public void callRings() {
        // CallManager.instance is static and keeps its value between tests in one process, so it
        // is cleared before the new call arrives.
        CallManager.instance = null;
        telecom = new Telecom();
        telecom.add("c", "5551234", Call.STATE_RINGING);
    }

    @Test
    public void notificationAnswersOrDeclines() throws PendingIntent.CanceledException {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Decline", notification.actions[0].title.toString());
        // Decline is the first action, so the second one answers. Because the call is answered
        // before it is declined, the decline ends a live call, and the app asks for disconnectCall
        // rather than rejectCall.
        notification.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        notification.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("[answerCall c, disconnectCall c]", telecom.requests.toString());
    }

    @Test
    public void overlayAcceptAnswersAndDeclineRejects() {
        // The ringing call from setup has already started the overlay, so its recorded start
        // intent is taken from the application and replayed into a built service.
        PopupService overlay = Robolectric.buildService(PopupService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        button(overlay, R.drawable.ic_call_accept).performClick();
        button(overlay, R.drawable.ic_end_call).performClick();
        // No text follows the id, because Telecom appends one only when rejectCall is asked to
        // send a message.
        assertEquals("[answerCall c, rejectCall c]", telecom.requests.toString());
    }

    /**
     * Finds the overlay button by the drawable it shows, not by its field, and fails the test when
     * neither button shows the icon.
     */
    private View button(PopupService overlay, int icon) {
        for (ImageView button : new ImageView[]{overlay.acceptButton, overlay.declineButton}) {
            if (shadowOf(button.getDrawable()).getCreatedFromResId() == icon) {
                return button;
            }
        }
        throw new AssertionError("no button shows " + icon);
    }
}

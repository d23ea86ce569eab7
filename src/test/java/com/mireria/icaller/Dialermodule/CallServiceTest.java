/*
 * Checks the lifecycle of a single outgoing call. Adding a dialing call starts the call screen,
 * registers the call in CallManager and posts one notification. Removing the call clears
 * CallManager.instance and every notification.
 */
package com.mireria.icaller.Dialermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.telecom.Call;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.calls.CallManager;

@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void outgoingCallOpensTheCallScreenUntilItIsRemoved() {
        // Cleared so a manager left by another test does not hold earlier calls.
        CallManager.instance = null;
        Telecom telecom = new Telecom();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        Call call = telecom.add("a", "5552222", Call.STATE_DIALING);
        assertEquals(ParentCallAcitvity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(call, CallManager.instance.calls.get(0).call);
        // Exactly one notification is posted while the call is up.
        assertEquals(1, notifications.size());

        telecom.remove(call);
        // Removing the last call drops the manager itself, not just its list entry.
        assertNull(CallManager.instance);
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}

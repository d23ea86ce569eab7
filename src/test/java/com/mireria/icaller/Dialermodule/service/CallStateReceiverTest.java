/*
 * Sends phone-state broadcasts through the application, so the receivers declared in the manifest
 * get them as they would from the system. The tests then read the static fields and started
 * activities those receivers leave behind. send idles the main looper after each broadcast, so the
 * receivers have run before anything is asserted.
 */
package com.mireria.icaller.Dialermodule.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallStateReceiverTest {

    private void ring(Application app, String number) {
        send(app, TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    private void send(Application app, String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void manifestReceiverKeepsTheFirstIncomingNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // The static field survives between tests, so it is reset. Of the two numbers that ring,
        // only 5551234 is kept.
        CallStateReceiver.incomingNumber = "";
        ring(app, "5551234");
        ring(app, "5559999");
        assertEquals("5551234", CallStateReceiver.incomingNumber);
    }

    @Test
    public void callAfterAMissedOneIsReportedAsOutgoing() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneStateReceiver1.callAnswered = false;
        ring(app, "5551234");
        // Ringing then idle, with no off-hook in between, counts as a missed call.
        send(app, TelephonyManager.EXTRA_STATE_IDLE, "5551234");
        assertEquals("Missed Call", shadowOf(app).getNextStartedActivity().getStringExtra("CallType"));

        // Off-hook then idle, with no ringing first, must come out as outgoing, so the missed call
        // leaves no incoming state behind.
        send(app, TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        send(app, TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals("Outgoing", shadowOf(app).getNextStartedActivity().getStringExtra("CallType"));
    }
}

package com.mireria.icaller.Dialermodule.service;

import static org.junit.Assert.assertEquals;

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
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void manifestReceiverKeepsTheFirstIncomingNumber() {
        Application app = RuntimeEnvironment.getApplication();
        CallStateReceiver.incomingNumber = "";
        ring(app, "5551234");
        ring(app, "5559999");
        assertEquals("5551234", CallStateReceiver.incomingNumber);
    }
}

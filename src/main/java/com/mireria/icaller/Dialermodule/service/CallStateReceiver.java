/*
 * Listens for phone-state broadcasts and stores the incoming number in a static field. The first
 * non-empty number is kept until something else clears the field.
 */
package com.mireria.icaller.Dialermodule.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallStateReceiver extends BroadcastReceiver {
    public static String incomingNumber = "";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            try {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // A number already held is never overwritten, so later broadcasts that carry no
                // number leave it in place.
                if (incomingNumber == null || incomingNumber.length() == 0) {
                    incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                }
                TelephonyManager.EXTRA_STATE_IDLE.equals(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

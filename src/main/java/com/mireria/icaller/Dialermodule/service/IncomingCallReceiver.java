/*
 * On any broadcast, whatever its action or extras, this hands the context to the shared
 * PhoneCallTracker singleton and asks it to start listening.
 */
package com.mireria.icaller.Dialermodule.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import callservice.PhoneCallTracker;

public class IncomingCallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PhoneCallTracker tracker = PhoneCallTracker.INSTANCE;
        tracker.context = context;
        tracker.startListening(context);
    }
}

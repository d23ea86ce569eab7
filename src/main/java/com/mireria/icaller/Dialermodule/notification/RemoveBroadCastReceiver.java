/*
 * Reacts to any broadcast it receives by starting ParentCallAcitvity, whatever the intent's
 * action. FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
 */
package com.mireria.icaller.Dialermodule.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;

public class RemoveBroadCastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent dialogIntent = new Intent(context, ParentCallAcitvity.class);
        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(dialogIntent);
    }
}

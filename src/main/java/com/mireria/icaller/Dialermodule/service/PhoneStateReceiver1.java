/*
 * Classifies each finished call as incoming, missed or outgoing by tracking phone-state broadcasts
 * in static flags. It then opens AskPopupActivity with the call's number, start and end times, and
 * type. RINGING and OFFHOOK update the flags and the start time. IDLE derives the type, launches
 * the popup once per call and resets the state. callStartTime belongs to each instance, while the
 * flags are static and outlive any one receiver.
 */
package com.mireria.icaller.Dialermodule.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;

import java.util.Date;

//A class that extends BroadcastReceiver, which means every time the device receives a phone call, a method inside the class is called.
public class PhoneStateReceiver1 extends BroadcastReceiver {
    //declaration of variables
    public static boolean callLogged;
    public static String phoneNumber;
    public Date callStartTime;
    public static boolean wasRinging;
    public static boolean callAnswered;
    public static boolean callMissed;

    public PhoneStateReceiver1() {
        callStartTime=new Date();
    }

    /**
     * callStartTime and callEndTime must be non-null, because their millisecond values go into the
     * extras. FLAG_ACTIVITY_NEW_TASK is set because the context may not be an activity. Afterwards
     * the number and the answered and missed flags are cleared so the next call starts fresh.
     */
    public static void launchAskPopup(Context c, String phoneNumber, Date callStartTime, Date callEndTime, String callType){
        Intent intent = new Intent(c, AskPopupActivity.class);
        intent.putExtra("number", phoneNumber);
        intent.putExtra("StartTime", callStartTime.getTime());
        intent.putExtra("EndTime", callEndTime.getTime());
        intent.putExtra("CallType", callType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
        PhoneStateReceiver1.phoneNumber = null;
        callMissed = false;
        callAnswered = false;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        if(TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            try {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

                // The first non-empty number seen is kept across broadcasts until a popup launch
                // or a repeated IDLE clears it.
                if (phoneNumber == null || phoneNumber.length() == 0) {
                    phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                }

                // Example traces: RINGING then IDLE gives missed (wasRinging true, callAnswered
                // false). RINGING then OFFHOOK then IDLE gives "Incoming". OFFHOOK then IDLE with
                // no ringing gives "Outgoing".
                if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                    if (!callAnswered && wasRinging) {
                        callMissed = true;
                        callAnswered = false;
                    }

                    String callType = "";

                    if (callAnswered) {
                        callType = "Incoming";
                    } else if (callMissed) {
                        callType = "Missed Call";
                    } else {
                        callType = "Outgoing";
                    }
                    wasRinging = false;

                    // callLogged stops a second IDLE for the same call from opening another popup.
                    // That later IDLE only clears the stored number.
                    if (!callLogged) {
                        launchAskPopup(context, phoneNumber, callStartTime, new Date(), callType);
                        callLogged = true;
                    } else {
                        phoneNumber = null;
                    }
                } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                    String.valueOf(callAnswered);
                    // The start time is reset at pickup, so an answered call's duration counts
                    // from OFFHOOK rather than from RINGING.
                    callStartTime = new Date();

                    if (wasRinging) {
                        callAnswered = true;
                    }

                    // This is cleared on OFFHOOK and RINGING so that the next IDLE produces
                    // exactly one popup.
                    callLogged = false;
                } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    callStartTime = new Date();
                    wasRinging = true;
                    callLogged = false;
                    String.valueOf(callAnswered);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Handles the call-back action on the incoming-call screen. It dismisses the owning fragment's
 * ring timer and rejects the call through rejectCall(false). It then clears the call notification
 * and schedules a reminder naming the caller.
 */
package app.calls2;

import android.view.View;

import com.mireria.icaller.R;

import app.util.CallUtils;

public final class CallBackClickListener implements View.OnClickListener {
    public final CallActionsClickListener owner;

    @Override
    public void onClick(View v) {
        IncomingCallFragment f = this.owner.fragment;
        IncomingCallFragment f2 = this.owner.fragment;
        f.ringTimer.dismiss();
        try {
            f2.rejectCall(false);
            CallUtils.clearNotification(f2.appContext);
            f2.pendingNumber = CallUtils.getDisplayName(f2.call);
            // A missing display name, or one equal to the localized unknown string, falls back to
            // the raw phone number, so the reminder reads "Call Back " followed by that number.
            if (f2.pendingNumber == null || f2.pendingNumber.equals(f2.appContext.getString(R.string.unknown))){
                f2.pendingNumber = CallUtils.getPhoneNumber(f2.call);
            }
            f2.scheduleReminder("Call Back " + f2.pendingNumber);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public CallBackClickListener(CallActionsClickListener listener) {
        this.owner = listener;
    }
}

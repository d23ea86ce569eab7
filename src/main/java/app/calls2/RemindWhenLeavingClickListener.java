/*
 * Dismisses the incoming-call fragment's ring timer and rejects the call with rejectCall(false).
 * It then clears the notification and triggers the activity's back action. Unlike the call-back
 * action, it schedules no reminder.
 */
package app.calls2;

import android.view.View;

import app.util.CallUtils;

public final class RemindWhenLeavingClickListener implements View.OnClickListener {
    public final CallActionsClickListener owner;

    @Override
    public void onClick(View v) {
        IncomingCallFragment f = this.owner.fragment;
        f.ringTimer.dismiss();
        try {
            f.rejectCall(false);
            CallUtils.clearNotification(f.appContext);
            // getActivity() returns null once the fragment is detached; the resulting exception is
            // caught and printed.
            f.getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RemindWhenLeavingClickListener(CallActionsClickListener listener) {
        this.owner = listener;
    }
}

/*
 * Disconnects the call captured at construction rather than the fragment's current call, then
 * clears the notification through the fragment's context. Exceptions, including those from a null
 * call, are printed and dropped.
 */
package app.calls2;

import android.view.View;

import app.calls.CallInfo;
import app.util.CallUtils;

public final class HangUpOnClickListener implements View.OnClickListener {
    public final IncomingCallFragment owner;
    public final CallInfo call;

    @Override
    public void onClick(View v) {
        try {
            call.call.disconnect();
            CallUtils.clearNotification(owner.appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HangUpOnClickListener(IncomingCallFragment incomingCallFragment, CallInfo callInfo) {
        this.owner = incomingCallFragment;
        this.call = callInfo;
    }
}

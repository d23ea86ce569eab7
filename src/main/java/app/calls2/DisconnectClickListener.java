/*
 * Click handler that dismisses the owning fragment's remind popup, then disconnects the fragment's
 * current call and clears the call notification. A failure in either step is printed, not
 * rethrown, and the popup stays dismissed.
 */
package app.calls2;

import android.view.View;

import app.util.CallUtils;

public final class DisconnectClickListener implements View.OnClickListener {
    public final CallPopupClickListener owner;

    public DisconnectClickListener(CallPopupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CallPopupClickListener owner = this.owner;
        owner.fragment.remindPopup.dismiss();
        try {
            owner.fragment.call.call.disconnect();
            CallUtils.clearNotification(owner.fragment.appContext);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

/*
 * Handles the when-leaving row of the reminder popup opened by CallPopupClickListener. It
 * dismisses that popup, then disconnects the fragment's call and clears the notification, printing
 * any exception.
 */
package app.calls2;

import android.view.View;

import app.util.CallUtils;

public final class HangUpClickListener implements View.OnClickListener {
    public final CallPopupClickListener listener;

    @Override
    public void onClick(View view) {
        CallPopupClickListener listener = this.listener;
        listener.fragment.remindPopup.dismiss();
        try {
            listener.fragment.call.call.disconnect();
            CallUtils.clearNotification(listener.fragment.appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HangUpClickListener(CallPopupClickListener callPopupClickListener) {
        this.listener = callPopupClickListener;
    }
}

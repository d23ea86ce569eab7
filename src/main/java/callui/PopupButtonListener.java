package callui;

import android.view.View;

import app.ads.AdManager;

import app.calls.CallInfo;

import com.mireria.icaller.Dialermodule.notification.PopupService;

/**
 * Shared click handler for the popup's two buttons. Clicks on any other view do nothing.
 */
public final class PopupButtonListener implements View.OnClickListener {
    public final PopupService service;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        PopupService popupService = this.service;
        if (v == popupService.declineButton) {
            try {
                popupService.acceptCall();
            } catch (Exception ex) {
            }
        } else if (v == popupService.acceptButton) {
            // With no caller the popup stays shown. Exceptions from either button are ignored, so
            // a click never throws.
            try {
                CallInfo callInfo = AdManager.incomingCall;
                if (popupService.caller == null) {
                    return;
                }
                popupService.dismissPopup();
            } catch (Exception ex) {
            }
        }
    }

    public PopupButtonListener(PopupService popupService) {
        this.service = popupService;
    }
}

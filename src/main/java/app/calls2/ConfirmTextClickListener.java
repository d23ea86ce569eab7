package app.calls2;

import android.view.View;
import android.widget.TextView;

/**
 * Like the other quick-reply rows, it closes hideTimer's popup, copies this row's text into
 * phoneNumber and calls rejectCall(true).
 */
public final class ConfirmTextClickListener implements View.OnClickListener {
    public final CallActionsClickListener actionsListener;
    public final TextView customMessage;

    public ConfirmTextClickListener(CallActionsClickListener callActionsClickListener, TextView textView) {
        this.actionsListener = callActionsClickListener;
        this.customMessage = textView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.actionsListener.fragment.hideTimer.dismiss();
        this.actionsListener.fragment.phoneNumber = this.customMessage.getText().toString();
        this.actionsListener.fragment.rejectCall(true);
    }
}

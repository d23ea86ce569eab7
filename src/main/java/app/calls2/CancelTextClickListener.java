package app.calls2;

import android.view.View;
import android.widget.TextView;

/**
 * Quick-reply row: closes hideTimer's popup, stores this row's text in phoneNumber, then calls
 * rejectCall(true) to send it.
 */
public final class CancelTextClickListener implements View.OnClickListener {
    public final CallActionsClickListener actionsListener;
    public final TextView quickText;

    public CancelTextClickListener(CallActionsClickListener callActionsClickListener, TextView textView) {
        this.actionsListener = callActionsClickListener;
        this.quickText = textView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.actionsListener.fragment.hideTimer.dismiss();
        this.actionsListener.fragment.phoneNumber = this.quickText.getText().toString();
        this.actionsListener.fragment.rejectCall(true);
    }
}

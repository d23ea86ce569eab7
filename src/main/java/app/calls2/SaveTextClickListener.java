package app.calls2;

import android.view.View;
import android.widget.TextView;

/**
 * Quick-reply row: closes the reply popup, copies this row's text into phoneNumber, then calls
 * rejectCall(true).
 */
public final class SaveTextClickListener implements View.OnClickListener {
    public final CallActionsClickListener actionsListener;
    public final TextView quickText;

    public SaveTextClickListener(CallActionsClickListener callActionsClickListener, TextView textView) {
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

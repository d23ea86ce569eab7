package app.calls2;

import android.view.View;
import android.widget.TextView;

public final class CallLaterReplyListener implements View.OnClickListener {
    public final CallPopupClickListener listener;
    public final TextView replyText;

    @Override
    public void onClick(View view) {
        CallPopupClickListener listener = this.listener;
        // The popup closes before the reply text is read.
        listener.fragment.quickReplyPopup.dismiss();
        CallPopupFragment callPopupFragment = listener.fragment;
        // the row's text is the reply that rejectCall(true) sends
        callPopupFragment.replyText = this.replyText.getText().toString();
        // getClass() throws NullPointerException if the fragment is null, before rejectCall(true)
        // can run.
        callPopupFragment.getClass();
        listener.fragment.rejectCall(true);
    }

    public CallLaterReplyListener(CallPopupClickListener callPopupClickListener, TextView textView) {
        this.listener = callPopupClickListener;
        this.replyText = textView;
    }
}

/*
 * Handles the custom-reply row of the quick-reply popup. It dismisses the popup and opens an SMS
 * compose screen addressed to the number shown in the fragment's numberView. It then disconnects
 * the call and clears the notification.
 */
package app.calls2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.CallUtils;

public final class SendSmsClickListener implements View.OnClickListener {
    public final CallPopupClickListener listener;

    @Override
    public void onClick(View view) {
        CallPopupClickListener listener = this.listener;
        listener.fragment.quickReplyPopup.dismiss();
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("sms:" + listener.fragment.numberView.getText().toString()));
            // resolveActivity returns null when no installed app handles a SENDTO sms: intent;
            // startActivity would then throw, so a toast is shown instead. The call is
            // disconnected either way.
            if (intent.resolveActivity(listener.fragment.getActivity().getPackageManager()) != null) {
                listener.fragment.startActivity(intent);
            } else {
                Toast.makeText(listener.fragment.getActivity(), "No messaging app found.", Toast.LENGTH_SHORT).show();
            }
            listener.fragment.call.call.disconnect();
            CallUtils.clearNotification(listener.fragment.appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SendSmsClickListener(CallPopupClickListener callPopupClickListener) {
        this.listener = callPopupClickListener;
    }
}

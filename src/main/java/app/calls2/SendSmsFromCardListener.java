/*
 * Handles the SMS action of the incoming-call screen. It dismisses the fragment's hide timer and
 * opens an SMS compose screen for the number in numberView. It then disconnects the call and
 * clears the notification.
 */
package app.calls2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.CallUtils;

public final class SendSmsFromCardListener implements View.OnClickListener {
    public final CallActionsClickListener owner;

    @Override
    public void onClick(View v) {
        IncomingCallFragment f = this.owner.fragment;
        f.hideTimer.dismiss();
        try {
            Intent it = new Intent("android.intent.action.SENDTO");
            it.setData(Uri.parse("sms:" + f.numberView.getText().toString()));
            // The toast replaces startActivity when nothing can handle the intent. Disconnecting
            // still follows in both cases.
            if (it.resolveActivity(f.getActivity().getPackageManager()) != null) {
                f.startActivity(it);
            } else {
                Toast.makeText(f.getActivity(), "No messaging app found.", Toast.LENGTH_SHORT).show();
            }
            f.call.call.disconnect();
            CallUtils.clearNotification(f.appContext);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SendSmsFromCardListener(CallActionsClickListener listener) {
        this.owner = listener;
    }
}

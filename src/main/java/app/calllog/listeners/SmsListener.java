/*
 * Opens a messaging app addressed to the call log entry's number through a VIEW intent with an
 * sms: URI.
 */
package app.calllog.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;

public final class SmsListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public SmsListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        String targetNumber = activity.callLogItem.date;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The number from callLogItem.date is put straight into the URI: "5550100" becomes
            // "sms:5550100", and a null value becomes "sms:null".
            intent.setData(Uri.parse("sms:" + targetNumber));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles sms:, the failure is only printed, with no message to the user.
            e.printStackTrace();
        }
    }
}

/*
 * Starts a video call to the call log number through an intent limited to one package, with a tel:
 * URI.
 */
package app.calllog.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;

public final class VideoCallListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public VideoCallListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        String targetNumber = activity.phoneNumber;
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package is fixed, so only that app can take the CALL action. If it is not
            // installed, startActivity throws ActivityNotFoundException, and the catch shows "Not
            // Found".
            intent.setPackage("com.google.android.apps.tachyon");
            intent.setAction("com.google.android.apps.tachyon.action.CALL");
            intent.setData(Uri.parse("tel:" + targetNumber));

            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Builds an explicit intent for the Duo / Meet package with its CALL action and a tel: URI of the
 * shown number, launched in a new task.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;

/**
 * Starts a Google Duo / Meet video call to the contact's number, or tells that the app is missing.
 */
public final class VideoCallClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public VideoCallClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from building or starting the intent, such as no activity handling it,
        // ends in the short "Not Found" toast instead.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.google.android.apps.tachyon");
            intent.setAction("com.google.android.apps.tachyon.action.CALL");
            // displayNumber goes into the tel: URI unchanged.
            intent.setData(Uri.parse("tel:" + activity.displayNumber));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}

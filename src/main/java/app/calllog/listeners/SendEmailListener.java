/*
 * Starts an email to the first address of the call log screen's contact through a mailto: SENDTO
 * intent, or shows a toast when it can't.
 */
package app.calllog.listeners;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;

public final class SendEmailListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public SendEmailListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        // With hasEmails false, the click does nothing and shows no toast.
        if (activity.hasEmails) {
            // An empty emailModels list gets the "not contains email" toast instead of an intent.
            if (activity.emailModels.size() > 0) {
                // Every failure, including having no app for mailto:, shows a short message.
                try {
                    // The lookup is inside the try, so its exception also leads to the toast.
                    PackageInfo packageInfo =
                            activity
                                    .getPackageManager()
                                    .getPackageInfo(activity.getPackageName(), 0);
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    // The list is typed here, so no cast is needed, and only the first address
                    // becomes the recipient. The subject and body are always "Hello".
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.emailModels.get(0).getEmailName()});
                    intent.putExtra("android.intent.extra.SUBJECT", "Hello");
                    intent.putExtra("android.intent.extra.TEXT", "Hello");
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Unable to open an email app.", Toast.LENGTH_SHORT).show();
                }
            } else Toast.makeText(activity, "This contact not contains email id.", Toast.LENGTH_SHORT).show();
        }
    }
}

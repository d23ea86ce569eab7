/*
 * Opens a ContactOptionsDialog for the contact's number, picking the variant from the block list,
 * like CallPermissionListener but for ContactDetailActivity.
 */
package app.calllog.listeners;

import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import app.dialog.ContactOptionsDialog;
import app.dispatch.CallbackAdapter;
import app.fab.MultiTaskCallback;
import blocklist.BlockListManager;

public final class ContactCallPermissionListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public ContactCallPermissionListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactDetailActivity activity = this.activity;
        activity.displayNumber.trim();
        // Only the replace result is used, so every space is removed before the lookup: "+1 555
        // 0100" is checked as "+15550100".
        String number = activity.displayNumber.replace(" ", "");

        if (BlockListManager.isBlocked(activity, number)) {
            // Blocked numbers get variant 4 with a MultiTaskCallback, and others get variant 0
            // with a CallbackAdapter.
            MultiTaskCallback callback = new MultiTaskCallback(18, this);
            ContactOptionsDialog dialog = new ContactOptionsDialog(4, activity, callback);
            dialog.show();
        } else {
            CallbackAdapter callback = new CallbackAdapter(22, this);
            ContactOptionsDialog dialog = new ContactOptionsDialog(0, activity, callback);
            dialog.show();
        }
    }
}

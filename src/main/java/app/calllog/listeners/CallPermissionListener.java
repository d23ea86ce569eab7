/*
 * Shows one of two ContactOptionsDialog variants for the call log number, depending on whether
 * BlockListManager reports that number as blocked.
 */
package app.calllog.listeners;

import android.view.View;

import holder.ActionCallback;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import app.dialog.ContactOptionsDialog;
import app.dispatch.CallbackAdapter;
import blocklist.BlockListManager;

public final class CallPermissionListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public CallPermissionListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        // A blocked number gets variant 4 with a CallbackAdapter; any other number gets variant 0
        // with an ActionCallback.
        if (BlockListManager.isBlocked(activity, activity.phoneNumber)) {
            ContactOptionsDialog dialog = new ContactOptionsDialog(4, activity, new CallbackAdapter(20, this));
            dialog.show();
            // Returning here keeps the second dialog from also showing.
            return;
        }

        ActionCallback callback = new ActionCallback(18, this);
        ContactOptionsDialog dialog = new ContactOptionsDialog(0, activity, callback);
        dialog.show();
    }
}

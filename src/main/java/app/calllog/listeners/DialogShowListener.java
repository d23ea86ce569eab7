/*
 * Shows ContactOptionsDialog variant 1 for the call log screen. A CallServiceHolder built with
 * this listener, whose public activity field it can reach, is passed as the callback.
 */
package app.calllog.listeners;

import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import app.dialog.ContactOptionsDialog;
import service.CallServiceHolder;

public final class DialogShowListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public DialogShowListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactOptionsDialog dialog = new ContactOptionsDialog(1, activity, new CallServiceHolder(10, this));
        dialog.show();
    }
}

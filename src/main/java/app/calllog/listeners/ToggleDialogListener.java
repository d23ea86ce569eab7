/*
 * Marks the call log contact as edited, then shows the dialog that matches its favorite state.
 */
package app.calllog.listeners;

import android.view.View;

import holder.ActionCallback;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import app.dialog.ContactOptionsDialog;
import service.CallServiceHolder;

public final class ToggleDialogListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public ToggleDialogListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        // Set before the dialog opens, so it stays true even if the user dismisses the dialog
        // without choosing.
        activity.contactEdited = true;

        // Favorites get variant 3 with an ActionCallback, and others get variant 2 with a
        // CallServiceHolder.
        if (activity.isFavorite) {
            ActionCallback callback = new ActionCallback(19, this);
            ContactOptionsDialog dialog = new ContactOptionsDialog(3, activity, callback);
            dialog.show();
        } else {
            CallServiceHolder holder = new CallServiceHolder(11, this);
            ContactOptionsDialog dialog = new ContactOptionsDialog(2, activity, holder);
            dialog.show();
        }
    }
}

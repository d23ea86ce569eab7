/*
 * Each tap adds one blank home row to the activity's shared emails list and adapter. It works
 * directly on the activity's views, so these must exist before any click arrives.
 */
package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.contactadd.model.Email;

import app.types.EmailType;

/**
 * "Add email" row of the contact editor: appends an empty home address row and shows the list.
 */
public final class AddEmailClickListener implements View.OnClickListener {
    public final AddContactActivity activity;

    public AddEmailClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emails.add(new Email("", EmailType.HOME, EmailType.HOME.label));
        // This is notified after the add, so the new row's index is size minus one; with two rows
        // already there it is 2.
        activity.emailAdapter.notifyItemInserted(activity.emails.size() - 1);
        activity.emailRecycler.setVisibility(View.VISIBLE);
        activity.emailText.setVisibility(View.GONE);
        activity.addEmailView.setVisibility(View.VISIBLE);
        // This marks the form as changed even though the new address is still empty.
        activity.hasUnsavedChanges = true;
    }
}

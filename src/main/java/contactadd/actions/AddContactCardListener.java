/*
 * Each tap adds one blank mobile row to the activity's shared phoneNumbers list and adapter. It
 * works directly on the activity's views, so the activity must have built them before any click
 * arrives.
 */
package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.contactadd.model.PhoneNumber;

import app.types.CallType;

/**
 * "Add phone" row of the contact editor: appends an empty mobile number row and shows the list.
 */
public final class AddContactCardListener implements View.OnClickListener {
    public final AddContactActivity activity;

    public AddContactCardListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumbers.add(new PhoneNumber("", CallType.MOBILE, CallType.MOBILE.label, ""));
        // This is notified after the add, so the new row's index is size minus one; on an empty
        // list that is 0.
        activity.phoneAdapter.notifyItemInserted(activity.phoneNumbers.size() - 1);
        activity.phoneRecycler.setVisibility(View.VISIBLE);
        activity.phoneText.setVisibility(View.GONE);
        activity.addPhoneView.setVisibility(View.VISIBLE);
        // This marks the form as changed even though the new number is still empty.
        activity.hasUnsavedChanges = true;
    }
}

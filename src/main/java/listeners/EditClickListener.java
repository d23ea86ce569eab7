/*
 * A click handler for the contact detail screen's edit action: it serializes the activity's
 * contact with Gson and starts AddContactActivity for a result, but only once both contact
 * permissions are already held.
 */
package listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.Gson;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.contactadd.AddContactActivity;

import androidx.core.content.ContextCompat;

/**
 * Opens the contact editor on this contact, sent as JSON with isUpdate; request code 1003
 * brings the edit back to the screen.
 */
public final class EditClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public EditClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If either permission is missing, the click does nothing; no permission request is made
        // here.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(activity, AddContactActivity.class);
            intent.putExtra("isUpdate", true);
            // buildContact runs at click time, so the editor gets the screen's state as it is at
            // that moment.
            intent.putExtra("selectedContact", new Gson().toJson(activity.buildContact()));
            activity.startActivityForResult(intent, 1003);
        }
    }
}

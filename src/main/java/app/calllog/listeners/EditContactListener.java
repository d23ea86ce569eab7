/*
 * Opens AddContactActivity in update mode, prefilled with the call log screen's contact serialized
 * to JSON.
 */
package app.calllog.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.Gson;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contactadd.AddContactActivity;
import androidx.core.content.ContextCompat;

public final class EditContactListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public EditContactListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        // Both contact permissions must already be granted. Otherwise the click does nothing and
        // asks for neither.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            String.valueOf(activity.contactId);
            Intent intent;
            try {
                App app = App.appInstance;
                intent = new Intent(activity, AddContactActivity.class);
                intent = intent.putExtra("isUpdate", true);
                Gson gson = new Gson();
                // Gson serializes whatever buildContact returns, and AddContactActivity gets it as
                // the "selectedContact" string extra, so both sides must agree on that model's
                // fields.
                String json = gson.toJson(activity.buildContact());
                intent = intent.putExtra("selectedContact", json);
                // The result comes back to the activity with request code 1003.
                activity.startActivityForResult(intent, 1003);
            } catch (Exception e) {
                // Any failure while building or starting the intent is swallowed, so the user sees
                // no reaction.
                e.getMessage();
            }
        }
    }
}

package result;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.mireria.icaller.contactadd.AddContactActivity;

import contactadd.actions.SaveClickListener;

/**
 * Main-thread step that hands a background result to its screen. Kind 2 follows a contact insert
 * or a failed update: with a raw contact id the add/edit screen returns RESULT_OK with that raw
 * contact's uri and closes; with -1 it stays open and says the save failed.
 */
public final class ResultTask implements Runnable {
    public final Object target;
    public final int result;
    public final int kind;

    public ResultTask(Object target, int result, int kind) {
        this.target = target;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                AddContactActivity activity = ((SaveClickListener) this.target).activity;
                if (this.result == -1) {
                    Toast.makeText(activity, "Contact could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.setData(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, this.result));
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}

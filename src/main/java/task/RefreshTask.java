package task;

import android.app.Activity;

import com.mireria.icaller.contactadd.AddContactActivity;

import contactadd.actions.SaveClickListener;

/**
 * Main-thread step after a background job. Kind 14 follows a contact update: the add/edit screen
 * reports RESULT_OK, so its caller reloads the contact, and closes.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                AddContactActivity activity = ((SaveClickListener) this.target).activity;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}

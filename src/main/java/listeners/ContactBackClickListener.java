package listeners;

import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;

/**
 * The back arrow of the contact screen; it goes through onBackPressed, so the lists refresh and
 * the edit result is returned as on a system back.
 */
public final class ContactBackClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public ContactBackClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

package app.ui2;

import android.view.View;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.adsworld.App;

import contacts.ContactActions;

/**
 * Tapping the bound view calls ContactActions.open with the search activity as context.
 */
public final class ContactSearchClickListener implements View.OnClickListener {
    public final ContactSearchActivity activity;

    public ContactSearchClickListener(ContactSearchActivity contactSearchActivity) {
        this.activity = contactSearchActivity;
    }

    @Override
    public void onClick(View view) {
        App app = App.appInstance;
        ContactActions.open(this.activity, "");
    }
}

package app.ui2;

import android.view.View;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.adsworld.App;

import app.call.util.CallAnswerer;

/**
 * Tapping the bound view opens the add-contact screen from the search activity, with no number.
 */
public final class ContactSearchClickListener implements View.OnClickListener {
    public final ContactSearchActivity activity;

    public ContactSearchClickListener(ContactSearchActivity contactSearchActivity) {
        this.activity = contactSearchActivity;
    }

    @Override
    public void onClick(View view) {
        App app = App.appInstance;
        CallAnswerer.openAddContact(this.activity, "");
    }
}

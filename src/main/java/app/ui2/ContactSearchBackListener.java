/*
 * Turns a click on the bound view into the search activity's back action, so it behaves like the
 * system back button.
 */
package app.ui2;

import android.view.View;

import com.mireria.icaller.ContactSearchActivity;

public final class ContactSearchBackListener implements View.OnClickListener {
    public final ContactSearchActivity activity;

    public ContactSearchBackListener(ContactSearchActivity contactSearchActivity) {
        this.activity = contactSearchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

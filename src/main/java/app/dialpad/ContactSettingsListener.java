/*
 * Click listener that forwards a view click to ContactFragment.openApplicationSetting for the
 * fragment it was built with.
 */
package app.dialpad;

import android.view.View;

import com.mireria.icaller.fragment.ContactFragment;

public final class ContactSettingsListener implements View.OnClickListener {
    public final ContactFragment fragment;
    public ContactSettingsListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactFragment.openApplicationSetting(fragment);
    }
}

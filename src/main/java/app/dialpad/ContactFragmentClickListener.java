/*
 * Click handler that passes the fragment's current host activity and an empty string to
 * CallAnswerer.openAddContact.
 */
package app.dialpad;

import android.view.View;

import app.call.util.CallAnswerer;
import com.mireria.icaller.fragment.ContactFragment;

public final class ContactFragmentClickListener implements View.OnClickListener {
    public final ContactFragment fragment;

    public ContactFragmentClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null while the fragment is detached, and that null is passed on as
        // is.
        CallAnswerer.openAddContact(fragment.getActivity(), "");
    }
}

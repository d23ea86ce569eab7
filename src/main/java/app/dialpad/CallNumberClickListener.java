package app.dialpad;

import android.view.View;

import com.mireria.icaller.adsworld.App;

import app.call.util.CallAnswerer;

/**
 * Same behavior as FragmentCallClickListener: the trimmed field text goes to openAddContact.
 * requireActivity throws if the fragment is detached.
 */
public final class CallNumberClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;

    @Override
    public void onClick(View it) {
        App app = App.appInstance;
        CallAnswerer.openAddContact(this.fragment.requireActivity(), fragment.phoneNumberField.getText().toString().trim());
    }

    public CallNumberClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }
}

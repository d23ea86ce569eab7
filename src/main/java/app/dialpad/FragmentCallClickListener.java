package app.dialpad;

import android.view.View;

import com.mireria.icaller.adsworld.App;

import app.call.util.CallAnswerer;

/**
 * Passes the trimmed text of the dial field to openAddContact. requireActivity throws
 * IllegalStateException if the fragment is detached.
 */
public final class FragmentCallClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;

    @Override
    public void onClick(View it) {
        App app = App.appInstance;
        CallAnswerer.openAddContact(this.fragment.requireActivity(), fragment.phoneNumberField.getText().toString().trim());
    }

    public FragmentCallClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }
}

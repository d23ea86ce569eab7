/*
 * Click handler that calls showMailDialog on the stored ContactFragment for any click on its view.
 */
package app.dialpad;

import android.view.View;

import com.mireria.icaller.fragment.ContactFragment;

public final class MailDialogClickListener implements View.OnClickListener {
    public final ContactFragment fragment;

    public MailDialogClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMailDialog();
    }
}

/*
 * On click, builds a ContactOptionsDialog from the code 3, the holder's adapter context and a
 * ContactActions wrapping this listener, then shows it.
 */
package app.dialpad;

import android.view.View;

import app.dialog.ContactOptionsDialog;
import app.ui.ContactActions;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final ContactViewHolder holder;

    public ShowDialogClickListener(ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        new ContactOptionsDialog(3, holder.adapter.context, new ContactActions(this)).show();
    }
}

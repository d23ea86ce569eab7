/*
 * Passes a tap on a contact row's image to the ContactAdapter's ContactUserImageListener, together
 * with the row's ContactModel and the holder's userImage view. The listener is fetched at tap
 * time, so one set after binding still gets the tap, and a null listener makes the tap do nothing.
 */
package adapters;

import android.view.View;

import com.mireria.icaller.adapter.ContactAdapter;
import com.mireria.icaller.contact_component.ContactModel;

public final class ContactImageClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final ContactModel contact;
    public final ContactViewHolder viewHolder;

    public ContactImageClickListener(ContactAdapter contactAdapter, ContactModel contactModel, ContactViewHolder contactViewHolder) {
        this.adapter = contactAdapter;
        this.contact = contactModel;
        this.viewHolder = contactViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (ContactAdapter.listenerOf(this.adapter) != null) {
            ContactAdapter.listenerOf(this.adapter).onContactUserImageClicked(this.contact, this.viewHolder.userImage);
        }
    }
}

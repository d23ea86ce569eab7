/*
 * Callback for a tapped contact image, given the contact and that image view.
 */
package adapters;

import android.view.View;

import com.mireria.icaller.contact_component.ContactModel;

public interface ContactUserImageListener {
    public void onContactUserImageClicked(ContactModel contact, View imageView);
}

/*
 * When an ad closes, opens ContactDetailActivity for one contact. The contact model goes along as
 * JSON, together with its display number and a true "fromContact" flag marking the contact list as
 * the caller.
 */
package app.dialpad;

import android.content.Intent;

import app.ads.AdCloseListener;
import com.google.gson.Gson;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.fragment.ContactFragment;

public final class ContactDetailNavigator implements AdCloseListener {
    public final ContactModel model;
    public final ContactFragment fragment;

    public ContactDetailNavigator(ContactFragment fragment, ContactModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(fragment.getContext(), ContactDetailActivity.class);
        ContactModel model = this.model;
        // This clears the image on the very model the navigator holds, so the fragment's model
        // loses it too. Gson skips null fields by default, so the JSON carries no image.
        model.setUserImage(null);
        model.setUserImagePresentChecked(false);
        String json = new Gson().toJson(model);
        intent.putExtra("model", json);
        intent.putExtra("contactNo", model.getDisplayNumber());
        intent.putExtra("fromContact", true);
        fragment.startActivity(intent);
    }
}

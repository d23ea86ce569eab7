package ui;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.contact_component.ContactModel;

import app.dialog.AddFavoriteCallback;
import app.dialog.RemoveFavoriteCallback;
import app.dialpad.FavoritesFragment;

/**
 * Confirmation of the favourite dialog of the contact search screen. Mode 0 stars the contact,
 * mode 1 unstars it; either way the favourites list is read again and the screen returns RESULT_OK,
 * on which the favourites list redraws.
 */
public final class ContactActionListener implements AddFavoriteCallback, RemoveFavoriteCallback {
    public final ContactSearchActivity activity;
    public final ContactModel contact;
    public final int mode;

    public ContactActionListener(ContactSearchActivity activity, ContactModel contact, int mode) {
        this.activity = activity;
        this.contact = contact;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        setStarred(1, "Added to Favourite Successfully");
    }

    @Override
    public void unstarContact() {
        setStarred(0, "Removed Successfully......");
    }

    private void setStarred(int starred, String message) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, starred);
        activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                ContactsContract.Contacts._ID + " = ?", new String[]{contact.getId()});
        if (FavoritesFragment.rootView != null) {
            MainActivity.favoritesFragment.populateList(FavoritesFragment.rootView);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

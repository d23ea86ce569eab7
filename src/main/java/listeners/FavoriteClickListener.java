/*
 * Clicking opens a confirmation dialog. The add path calls onConfirm on this same object, which
 * writes STARRED = 1 to the contact's row and updates the screen's isFavorite flag and button
 * label. It then reloads the favourites page if that page has a view.
 */
package listeners;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.R;

import app.dialog.AddFavoriteCallback;
import app.dialog.ContactOptionsDialog;
import app.dialpad.FavoritesFragment;
import app.dispatch.CallbackAdapter;
import androidx.core.content.ContextCompat;

/**
 * The favourite button of the contact screen. A favourite opens the remove confirmation
 * (CallbackAdapter kind 23 unstars it); any other contact opens the add confirmation, which
 * stars it here.
 */
public final class FavoriteClickListener implements View.OnClickListener, AddFavoriteCallback {
    public final ContactDetailActivity activity;

    public FavoriteClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen is marked edited on every click, before the dialog opens and whatever the
        // answer is.
        activity.isEdited = true;
        if (activity.isFavorite) {
            // This listener is wrapped in the adapter here, so the remove answer reaches it
            // through CallbackAdapter rather than through onConfirm directly.
            new ContactOptionsDialog(3, activity, new CallbackAdapter(23, this)).show();
        } else {
            new ContactOptionsDialog(2, activity, this).show();
        }
    }

    @Override
    public void onConfirm() {
        // Without WRITE_CONTACTS nothing is written, and isFavorite and the label stay as they
        // were, but the favourites reload below still runs.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, 1);
            // Only the row whose _ID equals contactId is matched, and the count of updated rows is
            // not checked before isFavorite becomes true.
            activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                    ContactsContract.Contacts._ID + " = ?", new String[]{String.valueOf(activity.contactId)});
            activity.isFavorite = true;
            activity.favoriteView.setText(activity.getString(R.string.str_remove_to_fav_title));
        }
        // rootView is static, and while it is null the favourites reload is skipped.
        if (FavoritesFragment.rootView != null) {
            MainActivity.favoritesFragment.populateList(FavoritesFragment.rootView);
        }
    }
}

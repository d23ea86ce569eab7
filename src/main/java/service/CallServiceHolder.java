package service;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.PermissionDefaultDialer;
import com.mireria.icaller.R;

import java.util.ArrayList;

import adapters.PopupCallback;
import app.ads.AdCloseListener;
import app.calllog.listeners.DialogShowListener;
import app.calllog.listeners.ToggleDialogListener;
import app.calls2.CallActionsClickListener;
import app.dialog.AddFavoriteCallback;
import app.dialog.DeleteCallback;
import app.dialpad.FavoritesFragment;
import androidx.core.content.ContextCompat;
import history.HistoryFragment;
import lists.ListListener;

/**
 * Several small callbacks in one class; kind says which one an instance is and owner is what it
 * works on: 8 quick response picked on the incoming-call screen (CallActionsClickListener),
 * 9 only holds the LanguageActivity of its language list, 10 delete the contact of a
 * CallLogDetailActivity (DialogShowListener), 11 add that contact to the favourites
 * (ToggleDialogListener), 12 leave a ContactDetailActivity after its interstitial, 13 show the
 * call logs loaded for a HistoryFragment, 14 the default-dialer request of
 * PermissionDefaultDialer, 15 only holds the App for its lifecycle observer.
 */
public final class CallServiceHolder implements PopupCallback, DeleteCallback, AddFavoriteCallback, AdCloseListener, ListListener,
        ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public CallServiceHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Kind 8: the caller is sent the picked text and the ringing call is declined. */
    @Override
    public final void onItemClick(String text) {
        CallActionsClickListener listener = (CallActionsClickListener) this.owner;
        listener.fragment.hideTimer.dismiss();
        listener.fragment.phoneNumber = text;
        listener.fragment.rejectCall(true);
    }

    /**
     * Kind 10 deletes the contact (all its raw contacts) and leaves the screen so the lists
     * reload; kind 11 stars the contact. Both need the contact permissions.
     */
    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 10: {
                CallLogDetailActivity activity = ((DialogShowListener) this.owner).activity;
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                activity.getContentResolver().delete(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, activity.contactId), null, null);
                Toast.makeText(activity, "Contact deleted", Toast.LENGTH_SHORT).show();
                activity.contactEdited = true;
                activity.onBackPressed();
                return;
            }
            default: {
                CallLogDetailActivity activity = ((ToggleDialogListener) this.owner).activity;
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.STARRED, 1);
                    activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                            ContactsContract.Contacts._ID + " = ?", new String[]{String.valueOf(activity.contactId)});
                    activity.isFavorite = true;
                    activity.favoriteText.setText(activity.getString(R.string.str_remove_to_fav_title));
                }
                if (FavoritesFragment.rootView != null) {
                    MainActivity.favoritesFragment.populateList(FavoritesFragment.rootView);
                }
                return;
            }
        }
    }

    /** Kind 12: the result for the caller was set before the interstitial. */
    @Override
    public final void onAdClosed() {
        ((ContactDetailActivity) this.owner).finish();
    }

    /** Kind 13: the grouped call logs and the missed-call groups. */
    @Override
    public final void setLists(ArrayList inbox, ArrayList outbox) {
        if (inbox == null || outbox == null) {
            return;
        }
        HistoryFragment fragment = (HistoryFragment) this.owner;
        fragment.logs = inbox;
        fragment.pendingLogs = outbox;
        if (fragment.presenter != null) {
            fragment.presenter.update(inbox, outbox);
        }
    }

    /** Kind 14: once the app was made the default dialer, the main screen opens. */
    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            ((PermissionDefaultDialer) this.owner).launchMainActivity();
        }
    }
}

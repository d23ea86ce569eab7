package holder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.PermissionDefaultDialer;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.AppOpenManager;
import com.mireria.icaller.Dialermodule.Database.BlockListTable;

import accounts.PopupItemListener;
import adapters.BlockNumberClickListener;
import adapters.PopupCallback;
import app.ads.AdCloseListener;
import app.calllog.CallLogHelper;
import app.calllog.listeners.CallPermissionListener;
import app.calllog.listeners.ToggleDialogListener;
import app.dialer2.CallScreenView;
import app.dialog.BlockCallback;
import app.dialog.RemoveFavoriteCallback;
import app.dialog.UnblockCallback;
import app.dialpad.FavoritesFragment;
import app.ui2.LanguageSelectListener;
import blocklist.BlockListManager;
import androidx.core.content.ContextCompat;
import io.reactivex.functions.Function;

/**
 * Several small callbacks in one class; kind says which one an instance is and value holds what
 * it works on (or, for a fab animator, the animator that is running):
 * 16 account picked in ContactSearchActivity's account menu, 17 language chosen (after the
 * interstitial), 18 block the number of a CallLogDetailActivity (CallPermissionListener),
 * 19 remove that screen's contact from the favourites (ToggleDialogListener), 22 load the call
 * log of a CallLogHelper, 23 unblock a row of the block list (BlockNumberClickListener),
 * 25 only holds the account drop-down's ShowDropdownListener, 26 quick response picked on a
 * CallScreenView. The instance built from a Context is the splash helper that shows the app-open
 * ad, if one is loaded, before the splash moves on.
 */
public final class ActionCallback extends FullScreenContentCallback implements PopupItemListener, AdCloseListener, BlockCallback,
        UnblockCallback, RemoveFavoriteCallback, Function, PopupCallback {

    /** The splash helper, made once per process with the application context. */
    public static ActionCallback instance;

    public final int kind;
    public Object value;
    /** Told when the splash ad flow ends. */
    public AdCloseListener closeListener;

    public ActionCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public ActionCallback(Context appContext) {
        this.kind = 0;
        this.value = appContext;
    }

    /**
     * Shows the loaded app-open ad over the activity and tells the listener once it is closed or
     * could not be shown; with no ad loaded the listener is told at once.
     */
    public final void show(Activity activity, AdCloseListener listener) {
        AppOpenAd ad = AppOpenManager.appOpenAd;
        if (ad == null) {
            listener.onAdClosed();
            return;
        }
        this.closeListener = listener;
        ad.setFullScreenContentCallback(this);
        ad.show(activity);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenManager.appOpenAd = null;
        this.closeListener.onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AppOpenManager.appOpenAd = null;
        this.closeListener.onAdClosed();
    }

    /** Kind 16: the account filter of the contact search. */
    @Override
    public final void onItemSelected(int position) {
        ((ContactSearchActivity) this.value).selectAccount(position);
    }

    /** Kind 17: the language is saved; onboarding goes on to the default-dialer screen. */
    @Override
    public final void onAdClosed() {
        Activity activity = ((LanguageSelectListener) this.value).activity;
        activity.startActivity(new Intent(activity, PermissionDefaultDialer.class));
        activity.finish();
    }

    /**
     * Kind 18 blocks the number shown by a CallLogDetailActivity, stored as "+91" and the digits
     * like every other block; kind 23 removes a block-list row.
     */
    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 18: {
                CallLogDetailActivity activity = ((CallPermissionListener) this.value).activity;
                String number = activity.phoneNumber.replace(" ", "");
                if (!number.startsWith("+91")) {
                    number = "+91" + number;
                }
                BlockListManager.block(number);
                activity.blockText.setText(activity.getString(R.string.unblock_this_caller));
                String name = activity.contactName.isEmpty() ? activity.phoneNumber : activity.contactName;
                Toast.makeText(activity, name + " " + activity.getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                BlockNumberClickListener listener = (BlockNumberClickListener) this.value;
                BlockListTable entry = (BlockListTable) listener.adapter.blockList.get(listener.position);
                BlockListManager.unblock(listener.adapter.context, entry.getPhnNumber());
                listener.adapter.blockList.remove(listener.position);
                listener.adapter.notifyDataSetChanged();
                Toast.makeText(listener.adapter.context, "Unblock Successfully...", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /** Kind 19: clears the starred flag of the contact and refreshes the favourites list. */
    @Override
    public final void unstarContact() {
        CallLogDetailActivity activity = ((ToggleDialogListener) this.value).activity;
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, 0);
            activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                    ContactsContract.Contacts._ID + " = ?", new String[]{String.valueOf(activity.contactId)});
            activity.isFavorite = false;
            activity.favoriteText.setText(activity.getString(R.string.add_to_favorites));
        }
        if (FavoritesFragment.rootView != null) {
            MainActivity.favoritesFragment.populateList(FavoritesFragment.rootView);
        }
    }

    /** Kind 22: the background step of CallLogHelper.subscribe. */
    @Override
    public final Object apply(Object ignored) {
        return CallLogHelper.loadCallLog((CallLogHelper) this.value);
    }

    /** Kind 26: the picked response closes the picker and ends the fake call, as its end button does. */
    @Override
    public final void onItemClick(String text) {
        CallScreenView.quickResponseDialog.dismiss();
        CallScreenView screen = (CallScreenView) this.value;
        if (screen.callState == null) {
            screen.getContext().sendBroadcast(new Intent("action_call").putExtra("data", 7));
        }
    }
}

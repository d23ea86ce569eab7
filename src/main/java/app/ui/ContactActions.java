/*
 * Adapts one stored object, target, to many callback interfaces at once: most callbacks cast
 * target to the type they expect and act on it. Which methods may be called therefore depends on
 * what the instance was built with, and a call meant for another kind of target throws
 * ClassCastException. The handlers unstar a contact, launch a contact search after an ad closes,
 * save a chosen account type, reload a list, drop a subscriber, run a Runnable and register a
 * measurement listener. The static factories wrap accessibility collection info in the same way.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import analytics.MeasurementEventListener;
import app.ads.AdCloseListener;
import app.data.CallerItem;
import app.dialog.RemoveFavoriteCallback;
import app.dialpad.ItemClickListener;
import app.dialpad.ShowDialogClickListener;
import app.measurement.ClientTask;
import app.measurement.EventListenerBridge;
import app.measurement.MeasurementClient;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.fragment.ContactFragment;

import accounts.PopupItemListener;
import core.HostCallback;
import events.EventSubscriber;
import listing.ListPresenter;
import provider.ValueProvider;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ads.core.AdEvent;
import ads.core.AdEventConsumer;
import ads.core.AdEventSource;

public final class ContactActions implements DataChangeListener, ValueProvider, HostCallback, PopupItemListener, AdCloseListener, RemoveFavoriteCallback, AdEventConsumer {

    public final Object target;

    /**
     * Only target is stored; source and extra are not kept.
     */
    public ContactActions(AdEventSource source, Object target, long extra) {
        this.target = target;
    }

    public ContactActions(Object target) {
        this.target = target;
    }

    @Override
    public void unstarContact() {
        ContentValues values = new ContentValues();
        // The row is matched by an _id built from the name field of the item at the holder's
        // current position, so this update must run before that item is removed from the list
        // below.
        values.put(ContactsContract.Contacts.STARRED, 0);
        ((ShowDialogClickListener)target).holder.adapter.context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id=" + ((CallerItem) ((List) ((ShowDialogClickListener)target).holder.adapter.items).get(((ShowDialogClickListener)target).holder.getAdapterPosition())).name, null);
        ((List) ((ShowDialogClickListener)target).holder.adapter.items).remove(((ShowDialogClickListener)target).holder.getAdapterPosition());
        ((ShowDialogClickListener)target).holder.adapter.notifyItemRemoved(((ShowDialogClickListener)target).holder.getAdapterPosition());
        Toast.makeText(((ShowDialogClickListener)target).holder.adapter.context, "Removed Successfully......", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdClosed() {
        // pickMode is a static field set to 12 just before ContactSearchActivity is started for
        // result with request code 1.
        ContactSearchActivity.pickMode = 12;
        ((ItemClickListener) target).owner.startActivityForResult(new Intent(((ItemClickListener) target).owner.getActivity(), ContactSearchActivity.class), 1);
    }

    @Override
    public void onItemSelected(int position) {
        App app = App.appInstance;
        ContactFragment contactFragment = (ContactFragment) target;
        String accountType = contactFragment.accountList.get(position).key;
        // The key of the chosen account is stored under "accountType"; commit writes it
        // synchronously before selectAccount runs.
        app.prefsEditor.putString("accountType", accountType);
        app.prefsEditor.commit();
        ContactFragment.selectAccount(contactFragment, position);
    }

    public void refreshList() {
        ((ListPresenter) target).delegate.reload();
    }

    /**
     * A LinkedHashSet target keeps subscribers in insertion order without duplicates and is what
     * removeListener casts to Set.
     */
    public ContactActions() {
        target = new LinkedHashSet();
    }

    /**
     * Obtains the collection info.
     *
     * @param rowCount The count of rows.
     * @param columnCount The count of columns.
     * @param selectionMode The collection mode.
     * @return The info.
     */
    public static ContactActions obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // The platform info is built with hierarchical set to false and kept as target.
        return new ContactActions(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount,
                columnCount, false, selectionMode));
    }

    /**
     * Obtains the collection item info.
     *
     * @param rowIndex The row index.
     * @param rowSpan The row span.
     * @param columnIndex The column index.
     * @param columnSpan The column span.
     * @param selected Whether the item is selected.
     * @return The info.
     */
    public static ContactActions obtainCollectionItemInfo(int rowIndex, int rowSpan,
                                             int columnIndex, int columnSpan, boolean selected) {
        // The heading flag is passed as false; only selection comes from the caller.
        return new ContactActions(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex,
                rowSpan, columnIndex, columnSpan, false, selected));
    }

    /**
     * Synchronized on this instance, so concurrent removals on one instance do not interleave.
     */
    public synchronized void removeListener(EventSubscriber listener) {
        ((Set) target).remove(listener);
    }

    @Override
    public void onDataChanged() {
        ((Runnable) target).run();
    }

    /**
     * Registering the same listener twice is a no-op: the scan below finds it by equals and
     * returns before a second bridge is made.
     */
    public void registerMeasurementListener(MeasurementEventListener listener) {
        MeasurementClient client = (MeasurementClient) target;
        EventListenerBridge bridge;
        // Finding a listener and adding its pair happen under one lock on eventListeners, so two
        // threads cannot both add the same listener.
        synchronized (client.eventListeners) {
            for (int i = 0; i < client.eventListeners.size(); i++) {
                if (listener.equals(((Pair) client.eventListeners.get(i)).first)) {
                    return;
                }
            }
            bridge = new EventListenerBridge(listener);
            client.eventListeners.add(new Pair(listener, bridge));
        }
        // Direct registration is tried outside the lock; when service is null or any listed
        // exception is thrown, the bridge is queued as a ClientTask with code 2 instead.
        if (client.service != null) {
            try {
                client.service.registerOnMeasurementEventListener(bridge);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                // direct registration failed; fall back to the queued task below
            }
        }
        client.enqueue(new ClientTask(client, bridge, 2));
    }

    @Override
    public void dispatch(Object payload) {
        ((AdEvent) payload).handle();
    }

    @Override
    public Object get() {
        return target;
    }
}

/*
 * Gives one class four jobs, chosen by constructor: tracking checked chips, registering a
 * screen-state receiver, sending one request over a remote service connection, and reading the
 * call log into grouped contacts and missed calls. A fifth constructor tracks per-index counters
 * for change detection. The five fields are untyped and reused, so each method casts them to the
 * types its constructor stored. A method called on a helper built by a different constructor fails
 * with a ClassCastException. The registered and enabled flags also change meaning per mode, acting
 * as guards, query-size selectors or pending markers.
 */
package app.calllog;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;

import call.CallControls;
import holder.ActionCallback;
import app.chip.ChipChangeListener;
import app.chip.ChipGroup;
import app.connect.ConnectionCallbacks;
import app.connect.ConnectionFailedListener;
import app.dialer.ContactInfo;
import app.dialpad.ContactObservable;
import app.dispatch.SocketHolder;
import errors.FatalErrorReporter;
import app.entry.CallLogEntry;
import app.monitor.TypedBroadcastReceiver;
import androidx.core.content.ContextCompat;
import lists.ListListener;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.selection.ChipGroupHolder;
import app.subscribe.SubscriberAdapter;
import app.view.CheckableView;

import ads.client.ClientSettings;
import ads.core.ClientOptions;
import ads.core.Config;
import ads.core.ConfigKey;
import ads.core.ConnectionClient;
import ads.core.RemoteStub;
import ads.core.RequestPayload;
import ads.core.ServiceStub;

import com.google.android.gms.common.ConnectionResult;
import com.mireria.icaller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Receives connection callbacks from the ConnectionClient built in the Looper constructor; only
 * onConnected does any work.
 */
public final class CallLogHelper implements ConnectionCallbacks, ConnectionFailedListener {

   // Shared state; what each field holds depends on the constructor used.
   public final Object context;
   /**
    * In receiver mode this stops a second registration. In counter mode, registered and enabled
    * together mark a pending change check. In call-log mode they pick the query limit.
    */
   public boolean registered;
   public Object target;
   public Object checkedIds;
   public boolean enabled;

   // Kind 3 tracks checked chips (views by id, checked ids); any other kind registers a screen-state receiver.
   public CallLogHelper(int kind, int extra) {
      if (kind != 3) {
         registered = false;
         checkedIds = new WeakHashMap<>();
         context = new TypedBroadcastReceiver(4, this);
         return;
      }
      context = new HashMap<>();
      checkedIds = new HashSet<>();
   }

   /**
    * The fresh Object in target is the lock shared by onConnected and releaseConnection. enabled
    * starts false so the first onConnected sends the request.
    */
   public CallLogHelper(Context ctx, Looper looper, ClientOptions opts) {
      target   = new Object();
      registered   = false;
      enabled = false;
      checkedIds  = opts;
      // This helper is passed as both the connection and the failure listener, so the callbacks
      // below are driven by this client.
      context     = new ConnectionClient(
            ctx, looper, this, this,
            12800000);
   }

   /**
    * Starting with enabled true and registered false makes loadCallLog ask for at most 200 rows.
    * The two lists are replaced by the grouped results after a load.
    */
   public CallLogHelper(Context ctx) {
      checkedIds = new ArrayList();
      target = new ArrayList();
      context = ctx;
      enabled = true;
      registered = false;
   }

   /**
    * context holds counters, checkedIds the last seen positive states and target the reused result
    * array, all of the same length. registered starts false, so getChangedIndices returns null
    * until that flag is set elsewhere.
    */
   public CallLogHelper(int size) {
      context     = new long[size];
      checkedIds  = new boolean[size];
      target = new int[size];
      Arrays.fill((long[]) context, 0);
      Arrays.fill((boolean[]) checkedIds, false);
   }

   /** Loads the call log, grouping calls into contacts and missed calls. */
   public static ContactObservable loadCallLog(CallLogHelper helper) {
      // The helper must come from the Context constructor, since context is cast straight to
      // Context.
      Context ctx = (Context) helper.context;
      Uri uri;
      // The flags pick the page size: registered asks for the newest row only, enabled for the
      // newest 200, and otherwise the whole log is read. The offset is always 0.
      if (helper.registered) {
         uri = CallLog.Calls.CONTENT_URI
               .buildUpon()
               .appendQueryParameter("limit", String.valueOf(1))
               .appendQueryParameter("offset", String.valueOf(0))
               .build();
      }
      else if (helper.enabled) {
         uri = CallLog.Calls.CONTENT_URI
               .buildUpon()
               .appendQueryParameter("limit", String.valueOf(200))
               .appendQueryParameter("offset", String.valueOf(0))
               .build();
      }
      else {
         uri = CallLog.Calls.CONTENT_URI;
      }

      ContentResolver cr = ctx.getContentResolver();
      // Rows are sorted newest first, so consecutive rows of one caller sit next to each other and
      // can be merged into the last group.
      Cursor cursor = cr.query(uri, new String[]{"number", "type", "date", "duration", "_id","subscription_id"}, null, null, CallLog.Calls.DATE + " DESC");
      ArrayList contacts = null;
      ArrayList missedCalls = null;
      List activeSubscriptionInfoList = new ArrayList();
      List phoneAccounts = null;
      if (cursor != null) {
         int numberIndex = cursor.getColumnIndex("number");
         int typeIndex = cursor.getColumnIndex("type");
         int dateIndex = cursor.getColumnIndex("date");
         int durationIndex = cursor.getColumnIndex("duration");
         int idIndex = cursor.getColumnIndex("_id");
         int subscriptionIdIndex = cursor.getColumnIndex("subscription_id");
         contacts = new ArrayList();
         missedCalls = new ArrayList();
         SubscriptionManager subscriptionManager = (SubscriptionManager) ctx.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
         // If the permission is missing, the subscription list stays the empty list made above, so
         // the SIM matching below is skipped.
         if (ContextCompat.checkSelfPermission(ctx, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
         }
         TelecomManager telecomManager = (TelecomManager) ctx.getSystemService(Context.TELECOM_SERVICE);
         // Without READ_PHONE_STATE no rows are read at all: the else branch closes the cursor and
         // returns an empty result. A constant value of 0 equals PERMISSION_GRANTED.
         if (ContextCompat.checkSelfPermission(ctx, "android.permission.READ_PHONE_STATE") == 0) {
            phoneAccounts = telecomManager.getCallCapablePhoneAccounts();
            phoneAccounts.size();

            for (int i = 0; i < cursor.getCount(); i++) {
               cursor.moveToPosition(i);
               String number = cursor.getString(numberIndex);
               int callType = cursor.getInt(typeIndex);
               String date = cursor.getString(dateIndex);
               String duration = cursor.getString(durationIndex);
               String photoUri = "";
               // A blank or non-numeric duration leaves this block with nothing done, because
               // NumberFormatException is swallowed. Example: 3725 seconds splits into 1 hour,
               // (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds.
               if (duration != null & !"".equalsIgnoreCase(duration)) {
                  try {
                     int parseInt = Integer.parseInt(duration);
                     int minutes = (parseInt % 3600) / 60;
                     int seconds = parseInt % 60;
                     if (parseInt / 3600 > 0) {
                        String.format("%d hr %d min %d sec", new Object[]{Integer.valueOf(parseInt / 3600), Integer.valueOf(minutes), Integer.valueOf(seconds)});
                     } else if (minutes > 0) {
                        String.format("%d min %d sec", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});
                     } else {
                        String.format("%d sec", new Object[]{Integer.valueOf(seconds)});
                     }
                  } catch (NumberFormatException e) {
                  }
               }
               final String callId = cursor.getString(idIndex);
               final String subscriptionId = cursor.getString(subscriptionIdIndex);
               // Rows without a number are skipped.
               if (number == null || number.equals("")) {
                  continue;
               }
               String simName = "";
               // Defaults for rows that match no SIM: an empty SIM name and tint 1, which the
               // grouping below then compares.
               int theTint = 1;
               if (activeSubscriptionInfoList != null && activeSubscriptionInfoList.size() > 0) {
                  try {
                     // Subscription j is paired with phone account j by position. The SIM name and
                     // tint are taken when the row's subscription_id equals that account's id.
                     for (int j = 0; j < phoneAccounts.size(); j++) {
                        SubscriptionInfo subscriptionInfo = (SubscriptionInfo) activeSubscriptionInfoList.get(j);
                        PhoneAccountHandle phoneAccountHandle = (PhoneAccountHandle) phoneAccounts.get(j);
                        if (!(subscriptionInfo == null || phoneAccountHandle == null)) {
                           if (subscriptionId != null && subscriptionId.equals(phoneAccountHandle.getId())) {
                              simName = subscriptionInfo.getDisplayName().toString();
                              subscriptionInfo.getSimSlotIndex();
                              theTint = subscriptionInfo.getIconTint();
                           }
                        }
                     }
                  } catch (Exception e) {
                     // Any failure ends the SIM matching for this row.
                  }
               }
               Cursor contactCursor = null;
               try {
                  // The number is URI-encoded before it goes into the PhoneLookup path. A failed
                  // query only prints the stack trace and leaves contactCursor null.
                  contactCursor = ((Context) helper.context).getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"display_name", "_id", "photo_uri", "type", "label", "lookup"}, null, null, null);
               } catch (RuntimeException e) {
                  e.printStackTrace();
               }
               String displayName = null;
               // An unmatched number keeps contact id "0" and a null name. A failed lookup also
               // nulls photoUri, while a lookup with no match keeps it as an empty string.
               String contactId = "0";
               try {
                  if (contactCursor != null) {
                     if (contactCursor.moveToFirst()) {
                        displayName = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                        contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                        photoUri = contactCursor.getString(contactCursor.getColumnIndex("photo_uri"));
                        contactCursor.getString(contactCursor.getColumnIndex("lookup"));
                        String typeLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(((Context) helper.context).getResources(), contactCursor.getInt(3), contactCursor.getString(4));
                     }
                  } else {
                     ((Context) helper.context).getResources().getString(R.string.unknown1);
                     photoUri = null;
                  }

                  if (contactCursor != null && !contactCursor.isClosed()) {
                     contactCursor.close();
                  }

                  // The first accepted row always opens a new group. Later rows are compared only
                  // with the most recent group, so the same caller gets separate groups whenever
                  // other calls come between.
                  if (contacts.size() == 0) {
                     ArrayList entries = new ArrayList();
                     entries.add(new CallLogEntry(callType, Long.parseLong(date), callId));
                     contacts.add(new ContactInfo(contactId, displayName, photoUri, number, entries, simName, theTint));
                  } else if (((ContactInfo) contacts.get(contacts.size() - 1)).date != null) {
                     ContactInfo lastContact = (ContactInfo) contacts.get(contacts.size() - 1);
                     lastContact.callLogs.size();
                     // A row joins the previous group only when that group's count equals this
                     // row's tint and its name equals this row's contact id; an unsaved number
                     // (contact id "0") also needs its date to equal this number. If the previous
                     // group's date is null, the row is added to no group.
                     if (lastContact.count == theTint && lastContact.name.equals(contactId) && (!contactId.equals("0") || lastContact.date.equals(number))) {
                        lastContact.callLogs.add(new CallLogEntry(callType, Long.parseLong(date), callId));
                     } else {
                        ArrayList entries = new ArrayList();
                        entries.add(new CallLogEntry(callType, Long.parseLong(date), callId));
                        contacts.add(new ContactInfo(contactId, displayName, photoUri, number, entries, simName, theTint));
                     }
                  }
               } catch (SecurityException e) {
                  // A SecurityException skips the whole row, so it is also left out of the
                  // missed-call list.
                  contacts.toString();
                  e.printStackTrace();
                  continue;
               }
               // Type 3 is CallLog.Calls.MISSED_TYPE. Missed calls are merged when the SIM name
               // and number match the last missed group.
               if (callType == 3) {
                  try {
                     if (missedCalls.size() == 0) {
                        ArrayList entries = new ArrayList();
                        entries.add(new CallLogEntry(callType, Long.parseLong(date), callId));
                        missedCalls.add(new ContactInfo(contactId, displayName, photoUri, number, entries, simName, theTint));
                     } else {
                        ContactInfo lastMissed = (ContactInfo) missedCalls.get(missedCalls.size() - 1);
                        if (lastMissed.date != null) {
                           if (!lastMissed.type.equals(simName) || !lastMissed.date.equals(number)) {
                              ArrayList entries = new ArrayList();
                              entries.add(new CallLogEntry(callType, Long.parseLong(date), callId));
                              missedCalls.add(new ContactInfo(contactId, displayName, photoUri, number, entries, simName, theTint));
                           } else {
                              lastMissed.callLogs.add(new CallLogEntry(callType, Long.parseLong(date), callId));
                           }
                        }
                     }
                  } catch (SecurityException ignored) {
                  }
               }
            }
         }
         else {
            // Leaving here skips the later assignments, so the helper's lists keep their earlier
            // contents.
            cursor.close();
            return new ContactObservable(new ArrayList());
         }
      }
      if (cursor == null) {
         return new ContactObservable(new ArrayList());
      }
      if (!cursor.isClosed()) {
         cursor.close();
      }
      // The grouped results go back into the helper's fields, contacts into checkedIds and missed
      // calls into target. The returned observable wraps a new empty list.
      helper.checkedIds = contacts;
      helper.target = missedCalls;
      contacts.toString();
      return new ContactObservable(new ArrayList());
   }

   /**
    * Requires the kind-3 constructor: context maps view ids to views and checkedIds is the set of
    * checked ids. Returns true only when the id was newly added.
    */
   public final boolean checkChip(CheckableView view) {
      int viewId = view.getId();
      if (((Set) this.checkedIds).contains(viewId)) {
         // Already checked.
         return false;
      }
      // getSingleCheckedId gives -1 unless registered is true. Only then can an earlier chip be
      // found here and unchecked, so that at most one stays checked.
      CheckableView checkableView = (CheckableView) ((Map) this.context).get(this.getSingleCheckedId());
      if (checkableView != null) {
         this.uncheckChip(checkableView, false);
      }
      // The earlier chip is removed with notify false, so even the last remaining chip can be
      // released before the new id is added.
      boolean added = ((Set) this.checkedIds).add(viewId);
      if (!view.isChecked()) {
         // Ensures that the view is shown as checked if programmatically checked.
         view.setChecked(true);
      }
      return added;
   }

   /**
    * Returns ids in the group's child order, not set order, and ignores children that are not
    * CheckableView.
    */
   public final ArrayList getCheckedChildIds(ViewGroup viewGroup) {
      // The set is copied first, so changes made while the children are walked do not affect this
      // result.
      HashSet checkedIdsCopy = new HashSet((Set) this.checkedIds);
      ArrayList arrayList = new ArrayList();
      for (int i = 0 ; i < viewGroup.getChildCount(); i++) {
         View childView = viewGroup.getChildAt(i);
         if (childView instanceof CheckableView
                 && checkedIdsCopy.contains(childView.getId()) == true) {
            arrayList.add(childView.getId());
         }
      }
      return arrayList;
   }

   /**
    * Needs the size constructor. A check runs only while registered is true and enabled is false;
    * afterwards the flags are flipped, so the next call returns null until they are reset.
    */
   public final int[] getChangedIndices() {
      synchronized (this) {
         if (registered) {
            if (!enabled) {
               int[] result = null;
               // A counter above zero counts as on. Example: counts {3, 0} with previous states
               // {false, true} give {1, 2}, meaning turned on and turned off, and unchanged
               // indices give 0.
               for (int i = 0; i < ((long[]) context).length; i++) {
                  boolean flag = false;
                  if (((long[]) context)[i] > 0L) {
                     flag = true;
                  }
                  // The new state is saved after each comparison, so every call reports changes
                  // only since the previous call.
                  if (flag != ((boolean[]) checkedIds)[i]) {
                     if (flag) {
                        ((int[]) target)[i] = 1;
                     } else {
                        ((int[]) target)[i] = 2;
                     }
                  } else {
                     ((int[]) target)[i] = 0;
                  }
                  ((boolean[]) checkedIds)[i] = flag;
               }
               // The same target array is returned each time and is overwritten by the next check,
               // so callers must read it before calling again.
               result = (int[]) target;
               enabled = true;
               registered = false;
               return result;
            }
         }
      }
      return null;
   }

   /**
    * Suspension and failure do nothing, so enabled stays false and a later onConnected can still
    * send the request.
    */
   @Override
   public final void onConnectionSuspended(int cause) {

   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {

   }

   /**
    * Sends one request per helper. Setting enabled inside the lock stops a repeated callback from
    * sending it again.
    */
   @Override
   public final void onConnected() {
      synchronized (target) {
         if (enabled) {
            return;
         }
         enabled = true;
         try {
            // Send the request to the remote service
            RemoteStub stub    = (ServiceStub) ((ConnectionClient) context).getService();
            // The payload carries code 1 and the options passed to the constructor. It is written
            // as a typed object into the header parcel from the stub, then sent as transaction 2.
            RequestPayload payload =
                  new RequestPayload(1, ((ClientOptions) checkedIds).getOptions());
            Parcel parcel  = stub.obtainHeader();
            parcel.writeTypedObject(payload, 0);
            stub.transactVoid(parcel, 2);
         } catch (Exception ignored) {
         } finally {
            // The connection is dropped whether the send worked or threw; errors in the send are
            // ignored.
            releaseConnection();
         }
      }
   }

   /**
    * target must hold a ChipGroupHolder; with null, nothing happens.
    */
   public final void detachFromGroup() {
      ChipGroupHolder chipGroupHolder = (ChipGroupHolder) target;
      if (chipGroupHolder != null) {
         new HashSet<>((Set) checkedIds);
         ChipGroup internalGroup = (ChipGroup) chipGroupHolder.group;
         ChipChangeListener listener = internalGroup.listener;
         if (listener != null) {
            internalGroup.controller.getCheckedChildIds(internalGroup);
            // The group's listener is expected to be a SocketHolder. When that holder's group
            // controller is registered, its socket is reported to FatalErrorReporter.
            SocketHolder socketHolder = (SocketHolder) listener;
            if (((ChipGroup) socketHolder.group).controller.registered) {
               FatalErrorReporter.report(socketHolder.socket);
               ((ChipGroup) socketHolder.group).getCheckedChipId();
               throw null;
            }
         }
      }
   }

   // Runs the callback source in the background and delivers results to the subscriber.
   public final void subscribe(ListListener subscriber) {
      // Work is subscribed on the I/O scheduler and delivered on the main thread.
      ActionCallback source = new ActionCallback(22, this);
      // Both checks throw IllegalArgumentException for a non-positive value. Integer.MAX_VALUE is
      // the concurrency limit of the mapping.
      int bufferSize = Flowable.bufferSize();
      ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
      ObjectHelper.verifyPositive(bufferSize, "bufferSize");
      // The empty-string seed is mapped through the ActionCallback, which yields the observable
      // that does the work.
      Observable created = ObservableScalarXMap.scalarXMap("", source);
      Scheduler subscribeScheduler = Schedulers.io();
      Objects.requireNonNull(subscribeScheduler, "scheduler is null");
      // Subscribing on Schedulers.io keeps the callback's work off the caller's thread.
      Observable upstream = new ObservableSubscribeOn(created, subscribeScheduler);
      Scheduler observeScheduler = AndroidSchedulers.mainThread();
      if (observeScheduler == null) {
         throw new NullPointerException("scheduler == null");
      }
      ObjectHelper.verifyPositive(bufferSize, "bufferSize");
      SubscriberAdapter observer = new SubscriberAdapter(this, subscriber);
      Objects.requireNonNull(observer, "observer is null");
      try {
         // A trampoline scheduler delivers directly, with no worker hop.
         if (observeScheduler instanceof TrampolineScheduler) {
            upstream.subscribe(observer);
         } else {
            // Items are handed to the main thread through a queue of Flowable.bufferSize()
            // entries, with errors not delayed.
            new ObservableObserveOn(upstream, observeScheduler, false, bufferSize).subscribe(observer);
         }
      } catch (NullPointerException e) {
         throw e;
      } catch (Throwable e) {
         // Fatal errors are thrown at once. Others go to the RxJavaPlugins error handler and are
         // then rethrown wrapped in a NullPointerException, with the original kept as cause.
         Exceptions.throwIfFatal(e);
         RxJavaPlugins.onError(e);
         NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
         wrapped.initCause(e);
         throw wrapped;
      }
   }

   /**
    * With notify true, the last remaining checked chip cannot be unchecked; it is forced back to
    * checked and false is returned.
    */
   public final boolean uncheckChip(CheckableView checkableView, boolean notify) {
      int viewId = checkableView.getId();
      if (!((Set) this.checkedIds).contains(viewId)) {
         // Chip should not be unchecked because it is already unchecked.
         return false;
      }
      // The contains test repeats the one above, so this branch is decided by notify and the set's
      // size being 1.
      if (notify && ((Set) this.checkedIds).size() == 1 && ((Set) this.checkedIds).contains(viewId)) {
         // The last checked chip stays checked when requested.
         checkableView.setChecked(true);
         return false;
      }
      // Returns true only when the id was actually in the set.
      boolean removed = ((Set) this.checkedIds).remove(viewId);
      if (checkableView.isChecked()) {
         // Ensures that the view is shown as unchecked if programmatically unchecked.
         checkableView.setChecked(false);
      }
      return removed;
   }

   /**
    * Holds the same lock as onConnected, so a disconnect cannot interleave with a request being
    * sent. Requires the Looper constructor.
    */
   public final void releaseConnection() {
      synchronized (target) {
         if (((ConnectionClient) context).isConnected() ||
               ((ConnectionClient) context).isConnecting()) {
            ((ConnectionClient) context).disconnect();
         }
         // Pending Binder commands are flushed after the disconnect so the outgoing calls are sent
         // promptly.
         Binder.flushPendingCommands();
      }
   }

   /**
    * Synchronized and guarded by registered, so repeated calls register the receiver only once.
    */
   public final synchronized void register(Context context) {
      if (registered) {
         return;
      }
      // The application context is preferred so the receiver does not hold an activity. The passed
      // context is used only when that comes back null.
      target = context.getApplicationContext();
      if (target == null) {
         target = context;
      }

      // Config must be initialised before its flags are read from ClientSettings.
      Config.init((Context) target);

      ConfigKey screenKey = Config.SCREEN_KEY;
      ClientSettings settings = ClientSettings.INSTANCE;
      // In receiver mode enabled mirrors this flag, and unregister uses it to choose how to
      // detach.
      enabled = (Boolean) settings.flags.get(screenKey);

      IntentFilter defaultCollector = new IntentFilter();
      defaultCollector.addAction(Intent.ACTION_SCREEN_ON);
      defaultCollector.addAction(Intent.ACTION_SCREEN_OFF);
      defaultCollector.addAction(Intent.ACTION_USER_PRESENT);

      ConfigKey receiverKey = Config.RECEIVER_KEY;
      // The CallControls route is used only on API 33 (Tiramisu) and later, and only when the
      // receiver flag is set.
      if ((Boolean) settings.flags.get(receiverKey) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         CallControls.registerReceiver((Context) target, (BroadcastReceiver) this.context, defaultCollector);
      } else {
         ((Context) target).registerReceiver((BroadcastReceiver) this.context, defaultCollector);
      }
      // Set only after registration succeeds, so a throw above lets a later call try again.
      registered = true;
   }

   /**
    * When enabled is true the delegate is only dropped from the weak map, and no platform
    * unregistration happens. registered is not cleared here.
    */
   public final synchronized void unregister(Context context, BroadcastReceiver delegate) {
      if (enabled) {
         ((Map) checkedIds).remove(delegate);
      } else {
         context.unregisterReceiver(delegate);
      }
   }

   /**
    * In kind-3 mode returns -1 when registered is false or nothing is checked. The pick comes from
    * HashSet iteration, so with several ids it is not the latest one checked.
    */
   public final int getSingleCheckedId() {
      return registered && !((Set) checkedIds).isEmpty() ? ((Integer) ((Set) checkedIds).iterator().next()) : -1;
   }
}

/*
 * Every broadcast goes through one switch on the type fixed at construction, and the target is
 * cast to the object that branch works on, so each instance serves a single purpose. Branches
 * forward intents to callbacks, pass an action to the receivers in a helper's filter map, track
 * whether the user is present, turn the active network into a numeric code for an
 * AudioRouteHolder, handle measurement-trigger and app-install-status broadcasts, and update call,
 * contact-search, detail and theme screens. The detail-screen branches send a local isEdited
 * broadcast, which is the action the contact-search branch answers by reloading contacts.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import app.dispatch.AppLogger;
import app.dispatch.AppMeasurementService;
import app.dispatch.ConfigFlags;
import app.dispatch.TriggerEventHandler;

import app.calllog.CallLogHelper;
import app.calls.CallManager;
import app.calls.CallStartTask;
import app.calls2.BaseCallFragment;
import app.ui2.MainActivityListener;
import app.ui2.VideoPreparedListener;
import app.measurement.SingletonSupplier;
import callservice.RingerState;

import ads.core.AudioRouteHolder;
import ads.core.ProgressPresenter;
import ads.core.SessionController;
import ads.core.TelephonyCallbackAdapter;
import ads.core.VersionInfo;

import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import errors.FatalErrorReporter;
import install.InstallStatusReceiver;
import logging.InstallLogger;
import screen.ScreenStateHolder;
import services.ServiceCallback;
import session.CallSession;
import tasks.TriggerTask;
import util.ImmediateFutures;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.mireria.icaller.ActivityFakeCall;
import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.ShowActivity;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactLoaderBuilder;
import com.mireria.icaller.contact_component.ContactModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class TypedBroadcastReceiver extends BroadcastReceiver {
    /**
     * Picks the branch of onReceive and never changes after construction.
     */
    public final int type;
    /**
     * Each branch casts this to the class it expects, so a type paired with the wrong kind of
     * target makes onReceive throw ClassCastException.
     */
    public final Object target;

    /**
     * This overload and the next one store the same pair; only the argument order differs.
     */
    public TypedBroadcastReceiver(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    public TypedBroadcastReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type 9, which is the branch that casts the target to AppMeasurementService.
     */
    public TypedBroadcastReceiver(AppMeasurementService target) {
        super();
        this.type = 9;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                ((MonitorBase) this.target).refresh();
                return;
            case 1:
                // A null intent is dropped rather than forwarded.
                if (intent != null) {
                    ((ServiceCallback) this.target).handleIntent(intent);
                }
                return;
            case 3:
                FatalErrorReporter.report(this.target);
                throw null;
            case 4:
                {
                    CallLogHelper helper = (CallLogHelper) this.target;
                    // The helper's lock is held through both the scan and the callbacks, so any
                    // other code that synchronizes on the helper waits until every matched
                    // receiver has run.
                    synchronized (helper) {
                        // Collect the registered receivers whose filter matches the action, then dispatch.
                        ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
                        // checkedIds maps each receiver to its IntentFilter. Only the action is
                        // compared, so a receiver is picked even if its filter's categories or
                        // data would not match.
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) helper.checkedIds).entrySet()) {
                            if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                                receivers.add((BroadcastReceiver) entry.getKey());
                            }
                        }
                        // The map is no longer being iterated when the callbacks run.
                        int size = receivers.size();
                        for (int i = 0; i < size; i++) {
                            receivers.get(i).onReceive(context, intent);
                        }
                    }
                    return;
                }
            case 5:
                {
                    boolean userPresent = "android.intent.action.USER_PRESENT".equals(intent.getAction());
                    Object target = this.target;
                    // Any action other than these two leaves userPresent unchanged.
                    if (userPresent) {
                        ((ScreenStateHolder) target).userPresent = true;
                    } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                        ((ScreenStateHolder) target).userPresent = false;
                    }
                    return;
                }
            case 6:
                ((ProgressPresenter) this.target).update();
                return;
            case 7:
                ((SessionController) this.target).handleEvent(3);
                return;
            case 8:
                {
                    // Resolve a network type code from the active connection; 0 when it cannot be determined.
                    int networkType = 8;
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    resolved: {
                        unknown: {
                            // With no ConnectivityManager, control falls out of the unknown block
                            // and the code becomes 0.
                            if (connectivityManager != null) {
                                NetworkInfo activeNetworkInfo;
                                try {
                                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                } catch (SecurityException e) {
                                    // A SecurityException while reading the active network also
                                    // ends at 0.
                                    break unknown;
                                }
                                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                    // No active network, or one that is not connected, gives 1.
                                    networkType = 1;
                                    break resolved;
                                }
                                int type = activeNetworkInfo.getType();
                                // Types 0, 4 and 5 skip these checks and are classified by subtype
                                // below; type 1 gives 2, type 6 gives 5 and type 9 gives 7.
                                if (type != 0) {
                                    if (type == 1) {
                                        networkType = 2;
                                        break resolved;
                                    }
                                    if (type != 4 && type != 5) {
                                        if (type != 6) {
                                            if (type != 9) {
                                                break resolved;
                                            }
                                            networkType = 7;
                                            break resolved;
                                        }
                                        networkType = 5;
                                        break resolved;
                                    }
                                }
                                // Example: a connected type 0 network with subtype 13 gives 5, the
                                // same code as type 6; subtype 2 gives 3 and subtype 18 gives 2.
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break resolved;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break resolved;
                                    case 13:
                                        networkType = 5;
                                        break resolved;
                                    case 18:
                                        networkType = 2;
                                        break resolved;
                                    case 20:
                                        if (VersionInfo.sdkInt >= 29) {
                                            networkType = 9;
                                            break resolved;
                                        }
                                        // Below SDK 29, subtype 20 leaves the switch with no code
                                        // set and falls through to 0.
                                        break;
                                    // Subtypes not listed, such as 16 or 19, get 6.
                                    default:
                                        networkType = 6;
                                        break resolved;
                                }
                            }
                        }
                        networkType = 0;
                    }
                    Object target = this.target;
                    // From SDK 31 on, code 5 is not reported directly but goes through a telephony
                    // callback.
                    if (VersionInfo.sdkInt >= 31 && networkType == 5) {
                        AudioRouteHolder holder = (AudioRouteHolder) target;
                        TelephonyManager telephonyManager;
                        try {
                            telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        } catch (RuntimeException e) {
                            // If the telephony service cannot be obtained, code 5 is reported as
                            // it is.
                            AudioRouteHolder.updateNetworkType(5, holder);
                            return;
                        }
                        telephonyManager.getClass();
                        try {
                            TelephonyCallbackAdapter callback = new TelephonyCallbackAdapter(holder);
                            // The callback is registered on the main executor and unregistered at
                            // once; if both calls succeed, the method returns without calling
                            // updateNetworkType itself.
                            telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                            telephonyManager.unregisterTelephonyCallback(callback);
                            return;
                        } catch (RuntimeException e) {
                        }
                        // Reached when creating, registering or unregistering the callback throws;
                        // code 5 is then reported directly.
                        AudioRouteHolder.updateNetworkType(5, holder);
                    } else {
                        // All other codes, including 0 and 8, go straight to the holder.
                        AudioRouteHolder.updateNetworkType(networkType, (AudioRouteHolder) target);
                    }
                    return;
                }
            case 9:
                {
                    Object target = this.target;
                    // A null intent, a null action and an unknown action each log a warning and do
                    // nothing else.
                    if (intent == null) {
                        AppLogger logger = ((AppMeasurementService) target).logger;
                        // ensureInitialized is called on each logger or scheduler before it is
                        // used.
                        AppMeasurementService.ensureInitialized(logger);
                        logger.warning.log("App receiver called with null intent");
                    } else {
                        String action = intent.getAction();
                        if (action == null) {
                            AppLogger logger = ((AppMeasurementService) target).logger;
                            AppMeasurementService.ensureInitialized(logger);
                            logger.warning.log("App receiver called with null action");
                        } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            AppLogger logger = ((AppMeasurementService) target).logger;
                            AppMeasurementService.ensureInitialized(logger);
                            logger.warning.log("App receiver called with unknown action");
                        } else {
                            AppMeasurementService service = (AppMeasurementService) target;
                            SingletonSupplier.verify();
                            // When this flag is off, a matching broadcast is ignored without any
                            // logging.
                            if (service.config.isEnabled(null, ConfigFlags.TRIGGER_NOTIFICATIONS)) {
                                AppLogger logger = service.logger;
                                AppMeasurementService.ensureInitialized(logger);
                                logger.verbose.log("App receiver notified triggers are available");
                                TriggerEventHandler scheduler = service.scheduler;
                                AppMeasurementService.ensureInitialized(scheduler);
                                // The work is posted to the scheduler as TriggerTask 29.
                                scheduler.post(new TriggerTask(29, service));
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    InstallStatusReceiver receiver = (InstallStatusReceiver) this.target;
                    // A broadcast whose package.name extra differs from this app's package, or has
                    // no such extra, is only logged.
                    if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                        receiver.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                                intent.getStringExtra("package.name"));
                    } else {
                        receiver.logger.log("List of extras in received intent:");
                        // Every extra is logged before the ones needed to build the install state
                        // are read.
                        for (String key : intent.getExtras().keySet()) {
                            receiver.logger.log("Key: %s; value: %s", key, intent.getExtras().get(key));
                        }
                        InstallLogger logger = receiver.logger;
                        logger.log("List of extras in received intent needed by fromUpdateIntent:");
                        logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                        logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                        // Numeric extras that are missing default to 0, so a broadcast without
                        // install.status gives status 0.
                        int installStatus = intent.getIntExtra("install.status", 0);
                        long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L);
                        long totalBytesToDownload = intent.getLongExtra("total.bytes.to.download", 0L);
                        int errorCode = intent.getIntExtra("error.code", 0);
                        String packageName = intent.getStringExtra("package.name");
                        // The five extras are combined into an InstallState, and its
                        // installStatus() drives the listener loop.
                        InstallState installState = InstallState.zza(installStatus, bytesDownloaded, totalBytesToDownload, errorCode, packageName);
                        receiver.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState);
                        synchronized (receiver) {
                            // Because the loop runs over a HashSet copy, listeners added or
                            // removed during it do not change this pass; the receiver's lock is
                            // held the whole time.
                            for (Iterator iterator = new HashSet<>(receiver.listeners).iterator(); iterator.hasNext();) {
                                MainActivityListener listener = (MainActivityListener) iterator.next();
                                int status = installState.installStatus();
                                MainActivity mainActivity = listener.activity;
                                // Status 11 shows the update snackbar, status 4 unregisters the
                                // activity's install listener when an update manager exists, and
                                // other statuses do nothing.
                                if (status == 11) {
                                    mainActivity.showUpdateSnackbar();
                                    continue;
                                }
                                if (status == 4) {
                                    AppUpdateManager appUpdateManager = mainActivity.appUpdateManager;
                                    if (appUpdateManager != null) {
                                        appUpdateManager.unregisterListener(mainActivity.installStateListener);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 11:
                ((ActivityFakeCall) this.target).callScreen.handleState(intent.getIntExtra("data", -1));
                return;
            case 12:
                {
                    // Actions are compared without regard to case. isEdited drops the cached
                    // contacts and reloads the full list.
                    boolean isEdited = intent.getAction().equalsIgnoreCase("isEdited");
                    Object target = this.target;
                    if (isEdited) {
                        ContactSearchActivity activity = (ContactSearchActivity) target;
                        ContactLoaderBuilder.getInstance(activity, null).clearContacts();
                        activity.loadContacts("all");
                    }
                    // This check runs separately from the isEdited one, but a single action can
                    // match at most one of them.
                    if (intent.getAction().equalsIgnoreCase("isContactDeleted")) {
                        String phoneNumber = intent.getStringExtra("phoneNumber");
                        // A null or empty number ends the branch with no change.
                        if (phoneNumber != null && !phoneNumber.isEmpty()) {
                            ContactSearchActivity activity = (ContactSearchActivity) target;
                            Iterator iterator = activity.contacts.iterator();
                            ContactModel model;
                            // Finds the first contact whose display number exactly equals the
                            // deleted number; if none matches, the method returns without running
                            // the search again.
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }
                                model = (ContactModel) iterator.next();
                            } while (!model.getDisplayNumber().equals(phoneNumber));
                            // Only that first match is removed, and then the current search text
                            // is applied again to the shorter list.
                            activity.contacts.remove(model);
                            activity.searchContacts(activity.searchText, activity.contacts);
                        }
                    }
                    return;
                }
            case 13:
                ((BaseCallFragment) this.target).onIntent(intent);
                return;
            case 14:
                {
                    ParentCallAcitvity activity = (ParentCallAcitvity) this.target;
                    // Any exception here, including one from a null action, is swallowed and the
                    // activity stays in place.
                    try {
                        if (intent.getAction().equals("PhoneInMuteBroadcast")) {
                            activity.moveTaskToBack(true);
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
            case 15:
                if (intent.getAction().equals("android.intent.action.USER_PRESENT")) {
                    ((CallStartTask) this.target).manager.calls.isEmpty();
                } else {
                    // Any other action silences the current call session, if CallManager has one.
                    CallManager callManager = CallManager.instance;
                    if (callManager != null) {
                        CallSession timerHandler = callManager.timerHandler;
                        if (timerHandler != null) {
                            timerHandler.silenced = true;
                            RingerState ringerState = timerHandler.ringerState;
                            if (ringerState != null) {
                                App app = App.appInstance;
                                // The ringer is marked restored and its speech is stopped before
                                // the saved levels are put back.
                                ringerState.restored = true;
                                ringerState.stopSpeech(ringerState.tts);
                                int volume = ringerState.volume;
                                // A saved level is applied only when it is positive, so a saved
                                // value of 0 leaves that volume alone.
                                if (volume > 0) {
                                    ImmediateFutures.restoreVolume(app, volume);
                                }
                                int streamVolume = ringerState.streamVolume;
                                if (streamVolume > 0) {
                                    ImmediateFutures.restoreStreamVolume(app, streamVolume);
                                }
                                // Clearing ringerState means a later broadcast finds nothing to
                                // restore and only silences the session and stops flashing again.
                                timerHandler.ringerState = null;
                            }
                            // CallManager.instance is read again here; flashing stops whenever a
                            // timer handler exists, even if it has no ringer state.
                            CallManager current = CallManager.instance;
                            if (current != null) {
                                current.stopFlashing();
                            }
                        }
                    }
                }
                return;
            case 16:
                {
                    boolean isClear = intent.getAction().equalsIgnoreCase("isClear");
                    Object target = this.target;
                    // isClear reloads the call log details asynchronously. isChangesCreated sends
                    // a local isEdited broadcast, the action the contact-search branch reloads on,
                    // and then closes the activity.
                    if (isClear) {
                        ((CallLogDetailActivity) target).runAsyncUpdate();
                    } else if (intent.getAction().equalsIgnoreCase("isChangesCreated")) {
                        CallLogDetailActivity activity = (CallLogDetailActivity) target;
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("isEdited"));
                        activity.finish();
                    }
                    return;
                }
            case 17:
                // This works like the isChangesCreated path above, for the contact detail screen;
                // other actions are ignored.
                if (intent.getAction().equalsIgnoreCase("isChangesCreated")) {
                    ContactDetailActivity activity = (ContactDetailActivity) this.target;
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("isEdited"));
                    activity.finish();
                }
                return;
            default:
                // Any type without its own case, such as 2 or any value above 17, ends up here, so
                // its target must be a ShowActivity.
                if (intent.getAction().equals("theme.broadcast")) {
                    ShowActivity activity = (ShowActivity) this.target;
                    // The time extra is parsed as the URI of the video to play.
                    String videoPath = intent.getStringExtra("time");
                    // The still theme image is swapped for the video view, and the apply label is
                    // shown before playback starts.
                    activity.videoView.setVisibility(View.VISIBLE);
                    activity.applyText.setVisibility(View.VISIBLE);
                    activity.videoApplyText.setVisibility(View.GONE);
                    activity.themeImageView.setVisibility(View.GONE);
                    activity.applyText.setText(activity.getText(R.string.apply));
                    // The prepared listener gets kind 2 and this receiver.
                    activity.videoView.setOnPreparedListener(new VideoPreparedListener(2, this));
                    activity.videoView.setVideoURI(Uri.parse(videoPath));
                    activity.videoView.start();
                }
                return;
        }
    }
}

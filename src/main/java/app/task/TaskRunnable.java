/*
 * Runs one queued job per instance: run() switches on caseId and casts the four untyped slots to
 * the types that branch needs. The branches close a popup menu, toggle WorkManager constraint
 * proxy receivers, save worker progress inside a database transaction, start interstitial and
 * rewarded ad loads, send ad report parameters, bundle measurement events, look up trigger URIs
 * and finish a channel call. Some branches hand work on rather than finishing it: case 10 posts a
 * new instance with caseId 13, and case 12 posts a MeasurementTask, both through the measurement
 * service's post. Case 11 shares its AtomicReference with another thread and coordinates with it
 * through that object's monitor.
 */
package app.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import app.dispatch.EventConfig;
import measurement.MeasurementEvent;
import app.dispatch.MeasurementService;
import app.dispatch.MeasurementSession;
import app.dispatch.TriggerUriStore;

import dispatch.DataReceiver;
import dispatch.NullChecks;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import layout.ViewGroupHelper;

import viewcompat.MeasurementTask;

import ads.AdLoadListener;
import ads.core.AdRequestParams;
import ads.core.ConfigHolder;
import ads.core.ConfigStore;
import ads.core.ErrorReporter;
import ads.core.InterstitialLoader;
import ads.core.RewardedInterstitialLoader;
import ads.core.RewardedLoader;

import availability.AvailabilityChecker;
import callback.InterstitialLoadListener;
import channel.CallHandler;
import channel.CallScope;
import client.AdClient;
import client.QueueReporter;
import common.MeasurementUtils;
import future.ResultFuture;
import holder.SessionHolder;
import model.ProgressRecord;
import model.SpecRecord;
import request.AdLoadRequest;
import support.ComponentSwitch;
import accounts.PopupItemListener;
import support.ProgressUpdater;
import time.WallClock;
import work.ProgressData;
import work.WorkLog;
import work.WorkState;

/**
 * One Runnable for many unrelated jobs. caseId picks the job, and the types of first to fourth
 * depend entirely on it. Each case casts its slots, so a wrong pairing only fails at run time with
 * ClassCastException. Any caseId outside 0 to 15 does nothing; the contact scan that was the
 * default branch runs as loader.ContactLoadTask.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(); it is fixed at construction, so one instance always repeats the
     * same job.
     */
    public final int caseId;
    /**
     * The four slots are never checked against caseId; some branches accept null in a slot, such
     * as second in case 0, third in case 6 and third in case 15.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the slots in declaration order; the other constructor takes the same values in a
     * different order.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Each branch returns on its own, so control never falls through from one case into the next.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        byte[] bundledData = null;
        switch (i) {
            // Popup menu case: first is the item listener, second the dialog controller (may be
            // null), third the chosen item and fourth the menu host.
            case 0:
                DialogController dialogController = (DialogController) this.second;
                // The closing flag is raised only while the dialog's menu closes and is lowered
                // right after, so the controller can tell that this close came from here.
                if (dialogController != null) {
                    PopupItemListener popupItemListener = (PopupItemListener) this.first;
                    ((PopupMenuController) popupItemListener.controller).closing = true;
                    dialogController.menu.close(false);
                    ((PopupMenuController) popupItemListener.controller).closing = false;
                }
                MenuItem menuItem = (MenuItem) this.third;
                // Only an enabled item that has a submenu is passed to performItemAction; any
                // other item ends the job once the dialog is closed.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuHost) this.fourth).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
            case 1:
                ViewGroupHelper viewGroupHelper = (ViewGroupHelper) this.second;
                // getClass() throws NullPointerException when second is null, so a missing helper
                // fails here before the static updateRect call.
                viewGroupHelper.getClass();
                ViewGroupHelper.updateRect((View) this.third, (Rect) this.fourth);
                return;
            case 2:
                // Broadcast case: second is the Intent carrying the four proxy flags, third the
                // Context and fourth the receiver's PendingResult.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.fourth;
                Object proxyContext = this.third;
                Object proxyIntent = this.second;
                try {
                    boolean batteryNotLowEnabled = ((Intent) proxyIntent).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryChargingEnabled = ((Intent) proxyIntent).getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLowEnabled = ((Intent) proxyIntent).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkStateEnabled = ((Intent) proxyIntent).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String.format("Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)", Boolean.valueOf(batteryNotLowEnabled), Boolean.valueOf(batteryChargingEnabled), Boolean.valueOf(storageNotLowEnabled), Boolean.valueOf(networkStateEnabled));
                    int receiverTag = ConstraintProxyUpdateReceiver.a;
                    WorkLog.get().debug();
                    ComponentSwitch.setComponentEnabled((Context) proxyContext, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLowEnabled);
                    ComponentSwitch.setComponentEnabled((Context) proxyContext, ConstraintProxy.BatteryChargingProxy.class, batteryChargingEnabled);
                    ComponentSwitch.setComponentEnabled((Context) proxyContext, ConstraintProxy.StorageNotLowProxy.class, storageNotLowEnabled);
                    ComponentSwitch.setComponentEnabled((Context) proxyContext, ConstraintProxy.NetworkStateProxy.class, networkStateEnabled);
                    return;
                } finally {
                    // finish() runs in finally, so the pending broadcast is released even when
                    // reading the extras or switching a component throws.
                    pendingResult.finish();
                }
            // Progress case: first is the updater, second the work UUID, third the progress data
            // and fourth the future that reports the outcome.
            case 3:
                ResultFuture resultFuture = (ResultFuture) this.fourth;
                UUID uuid = (UUID) this.second;
                String workId = uuid.toString();
                WorkLog log = WorkLog.get();
                int updaterTag = ProgressUpdater.logTag;
                String.format("Updating progress for %s (%s)", uuid, (ProgressData) this.third);
                log.debug();
                ProgressUpdater progressUpdater = (ProgressUpdater) this.first;
                // Reading the spec and inserting the progress row happen in one transaction, so a
                // state check and the insert it depends on cannot be split by another write.
                progressUpdater.database.beginTransaction();
                try {
                    SpecRecord spec = ((ProgressUpdater) this.first).database.specDao().getSpec(workId);
                    if (spec != null) {
                        // A spec that exists but is not RUNNING is only warned about, and the
                        // future still completes with null.
                        if (spec.state == WorkState.RUNNING) {
                            ((ProgressUpdater) this.first).database.progressDao().insert(new ProgressRecord(workId, (ProgressData) this.third));
                        } else {
                            WorkLog warnLog = WorkLog.get();
                            String.format("Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.", workId);
                            warnLog.warn();
                        }
                        // markSuccessful comes after the future is set; if set throws, the
                        // transaction is not marked and endTransaction rolls it back.
                        resultFuture.set(null);
                        ((ProgressUpdater) this.first).database.markSuccessful();
                    } else {
                        // A missing spec means the worker has already finished; the throw is
                        // caught below and delivered through the future instead.
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                } catch (Throwable failure) {
                    // Any failure, including the missing-spec case, is logged and handed to the
                    // future instead of escaping run().
                    try {
                        WorkLog errorLog = WorkLog.get();
                        int updaterTag2 = ProgressUpdater.logTag;
                        errorLog.error(failure);
                        resultFuture.setException(failure);
                    } catch (Throwable reportFailure) {
                        // If reporting the failure itself throws, the transaction still ends
                        // before that second throwable propagates.
                        progressUpdater.database.endTransaction();
                        throw reportFailure;
                    }
                }
                // Normal exit for both the success path and a reported failure: the transaction
                // always ends here.
                progressUpdater.database.endTransaction();
                return;
            case 4:
                Context context = (Context) this.second;
                String adUnitId = (String) this.third;
                AdLoadRequest adRequest = (AdLoadRequest) this.fourth;
                InterstitialLoadListener interstitialListener = (InterstitialLoadListener) this.first;
                // Interstitial case: second is the Context, third the ad unit id, fourth the
                // request and first the load listener.
                try {
                    new InterstitialLoader(context, adUnitId).load(adRequest.requestData, interstitialListener);
                    return;
                } catch (IllegalStateException e) {
                    ErrorReporter.forContext(context).report(e, "InterstitialAd.load");
                    return;
                }
            // Reports the fourth slot's queue tagged "to" first, then the first slot's queue
            // tagged "of".
            case 5:
                QueueReporter queueReporter = (QueueReporter) this.second;
                queueReporter.reportQueue((AdRequestParams) this.third, (ArrayDeque) this.fourth, "to");
                queueReporter.reportQueue((AdRequestParams) this.third, (ArrayDeque) this.first, "of");
                return;
            case 6:
                // Report case: second is the config store, third optional request params, fourth
                // the action and first an array of key/value pairs.
                ConfigHolder configHolder = (ConfigStore) this.second;
                AdRequestParams adRequestParams = (AdRequestParams) this.third;
                String action = (String) this.fourth;
                Pair[] pairs = (Pair[]) this.first;
                // With no request params a new ConcurrentHashMap copied from baseParams is used;
                // otherwise the request's own params map is changed in place.
                Map params = adRequestParams == null ? new ConcurrentHashMap(configHolder.baseParams) : adRequestParams.params;
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    params.put("action", action);
                }
                // Pairs with an empty key or value are skipped, and later pairs overwrite earlier
                // keys: [("a","1"),("b",""),("a","2")] leaves a=2 and adds no b.
                for (Pair pair : pairs) {
                    String key = (String) pair.first;
                    String value = (String) pair.second;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        params.put(key, value);
                    }
                }
                // The map holds the action and every accepted pair at this point; it is sent with
                // the flag false.
                configHolder.send(params, false);
                return;
            case 7:
                AdClient adClient = (AdClient) this.second;
                adClient.reporter.report((String) this.third, (String) this.fourth, (AdRequestParams) this.first);
                return;
            case 8:
                Context context2 = (Context) this.second;
                String adUnitId2 = (String) this.third;
                AdLoadRequest adRequest2 = (AdLoadRequest) this.fourth;
                AdLoadListener adLoadListener = (AdLoadListener) this.first;
                try {
                    new RewardedLoader(context2, adUnitId2).load(adRequest2.requestData, adLoadListener);
                    return;
                } catch (IllegalStateException e) {
                    ErrorReporter.forContext(context2).report(e, "RewardedAd.load");
                    return;
                }
            case 9:
                Context context3 = (Context) this.second;
                String adUnitId3 = (String) this.third;
                AdLoadRequest adRequest3 = (AdLoadRequest) this.fourth;
                AdLoadListener adLoadListener2 = (AdLoadListener) this.first;
                try {
                    new RewardedInterstitialLoader(context3, adUnitId3).load(adRequest3.requestData, adLoadListener2);
                    return;
                } catch (IllegalStateException e) {
                    ErrorReporter.forContext(context3).report(e, "RewardedInterstitialAd.load");
                    return;
                }
            case 10:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.first;
                MeasurementService service = appMeasurementDynamiteService.w.getMeasurementService();
                DataReceiver dataReceiver = (DataReceiver) this.second;
                MeasurementEvent event = (MeasurementEvent) this.third;
                String targetName = (String) this.fourth;
                // Both assertions run before any work, so this case must run on the service's
                // worker after the service is ready.
                service.assertOnWorker();
                service.assertReady();
                MeasurementUtils utils = service.getUtils();
                // A nonzero result from the availability check sends an empty byte array, so the
                // receiver still gets a reply instead of waiting.
                if (AvailabilityChecker.INSTANCE.check(utils.getContext(), 12451000) != 0) {
                    service.getLog().warning.log("Not bundling data. Service unavailable or out of date");
                    service.getUtils().sendBytes(dataReceiver, new byte[0]);
                    return;
                }
                // Slot order matches case 13: first service, second event, third target name,
                // fourth receiver.
                service.post(new TaskRunnable(service, event, targetName, dataReceiver, 13));
                return;
            case 11:
                AtomicReference atomicReference = (AtomicReference) this.second;
                // The waiting thread holds this same object's monitor; setting the result and
                // calling notify inside this block lets it wake up and read the value.
                synchronized (atomicReference) {
                    try {
                        TriggerUriStore triggerUriStore = ((MeasurementService) this.first).service;
                        if (triggerUriStore != null) {
                            NullChecks.checkNotNull((EventConfig) this.third);
                            AtomicReference atomicReference2 = (AtomicReference) this.second;
                            EventConfig eventConfig = (EventConfig) this.third;
                            // The reference stays unchanged when the store is absent or the remote
                            // call throws, so the waiter sees whatever it held before.
                            atomicReference2.set(triggerUriStore.fetchTriggerUris((Bundle) this.fourth, eventConfig));
                            ((MeasurementService) this.first).onServiceCallComplete();
                        } else {
                            ((MeasurementService) this.first).getLog().error.log("Failed to get trigger URIs; not connected to service");
                        }
                    } catch (RemoteException e) {
                        ((MeasurementService) this.first).getLog().error.logWith(e, "Failed to get trigger URIs; remote exception");
                    } finally {
                        // wake up the thread waiting on the reference
                        ((AtomicReference) this.second).notify();
                    }
                }
                return;
            case 12:
                AppMeasurementDynamiteService appMeasurementDynamiteService2 = (AppMeasurementDynamiteService) this.first;
                MeasurementService service2 = appMeasurementDynamiteService2.w.getMeasurementService();
                DataReceiver dataReceiver2 = (DataReceiver) this.second;
                String requestKey = (String) this.third;
                String requestValue = (String) this.fourth;
                service2.assertOnWorker();
                service2.assertReady();
                // The config is built here on the worker and passed to MeasurementTask case 4,
                // which does the actual work later.
                EventConfig config = service2.createConfig(false);
                service2.post(new MeasurementTask(service2, requestKey, requestValue, config, dataReceiver2, 4));
                return;
            case 13:
                // Bundling case, reached from case 10: first is the service, second the event,
                // third the target name and fourth the receiver.
                DataReceiver dataReceiver3 = (DataReceiver) this.fourth;
                MeasurementService measurementService = (MeasurementService) this.first;
                try {
                    TriggerUriStore bundleService = measurementService.service;
                    if (bundleService != null) {
                        bundledData = bundleService.bundleEvent((MeasurementEvent) this.second, (String) this.third);
                        measurementService.onServiceCallComplete();
                    } else {
                        measurementService.getLog().error.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e) {
                    measurementService.getLog().error.logWith(e, "Failed to send event to the service to bundle");
                } finally {
                    // the receiver always gets an answer, null when bundling failed
                    measurementService.getUtils().sendBytes(dataReceiver3, bundledData);
                }
                return;
            case 14:
                // Logs an event built from third (name) and fourth (bundle) with origin "auto" and
                // the current wall time, under the source in second.
                SessionHolder sessionHolder = (SessionHolder) this.first;
                ((WallClock) ((MeasurementSession) sessionHolder.session).getClock()).getClass();
                String eventSource = (String) this.second;
                MeasurementEvent builtEvent = ((MeasurementSession) sessionHolder.session).getEventBuilder().buildEvent((String) this.third, (Bundle) this.fourth, "auto", System.currentTimeMillis(), false);
                MeasurementSession measurementSession = (MeasurementSession) sessionHolder.session;
                NullChecks.checkNotNull(builtEvent);
                measurementSession.logEvent(builtEvent, eventSource);
                return;
            case 15:
                // A recorded death reason takes priority: the handler is closed and neither the
                // exception nor the result is delivered.
                String deathReason = ((CallScope) this.first).lifecycle.deathReason();
                Object handler = this.second;
                if (deathReason != null) {
                    CallHandler callHandler = (CallHandler) handler;
                    callHandler.logger.info("context has died: ".concat(deathReason));
                    callHandler.close(true);
                    return;
                }
                // Without a death reason, a non-null exception fails the call; only when it is
                // null does fourth become the completed result.
                Exception exc = (Exception) this.third;
                if (exc != null) {
                    ((CallHandler) handler).fail(exc);
                    return;
                } else {
                    ((CallHandler) handler).complete(null, this.fourth, null);
                    return;
                }
        }
    }

    // Same fields with another argument order; the trailing int only tells this overload apart.
    public TaskRunnable(Object second, Object third, Object fourth, Object first, int caseId, int variant) {
        // Arguments map to second, third, fourth, first in that order: new TaskRunnable(a, b, c,
        // d, k, 0) gives first = d and second = a.
        this.caseId = caseId;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }
}

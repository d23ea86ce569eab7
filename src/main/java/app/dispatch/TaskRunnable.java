/*
 * Packs an integer opcode and two untyped arguments into a Runnable, so that many unrelated
 * deferred actions can be handed to executors, handlers or listeners through one class. run
 * switches on the opcode, casts the two fields to the types that branch expects, and carries out
 * that action. The actions cover measurement session ids, consent, current screen, service
 * disconnects and session setup; task continuations and listener dispatch; lookup, stream and
 * connection callbacks; and call-screen UI updates. Which constructor a caller uses decides which
 * argument lands in which field, so the caller must match the order its branch reads. The runnable
 * holds nothing beyond its three final fields.
 */
package app.dispatch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.MoreExecutors;
import com.mireria.icaller.ActivityFakeCall;
import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.Dialermodule.CallService;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactLoaderBuilder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import callback.ErrorCallback;
import app.calls.CallInfo;
import app.calls.CallViewHolder;
import session.CallSession;
import app.calls2.BaseCallFragment;
import app.calls2.IncomingCallFragment;
import common.LongPreference;
import common.ShimmerConfig;
import connection.ConnectionHandler;
import app.util.CallUtils;
import app.dialer.ContactInfo;
import dns.LookupCallback;
import net.selnofen.ByteBufferQueue;
import framing.FrameSender;
import holder.CallbackHolder;
import interceptor.EventInterceptor;
import loader.ContactLoadTask;
import com.google.android.gms.common.internal.Preconditions;
import app.measurement.ResultReceiver;
import measurement.SessionIdFlags;
import theme.DarkModeChecker;
import session.SessionComponent;
import shimmer.ShimmerAnimatorListener;
import com.romainpiel.shimmer.ShimmerViewBase;
import state.StateUpdate;
import stream.StreamSource;
import app.call.ui.CallUiTask;
import tasks.ContinuationCompletion;
import tasks.ListenerEntry;
import app.call.ui.TaskResult;
import app.theme.ThemeHelper;
import crashlog.SessionTimer;
import callservice.PhoneCallTracker;

// Runs one of several deferred actions, chosen by opcode, on the two stored arguments.
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 28 each have a branch in run; any other value, negative ones included, runs the
     * contact-loading default branch.
     */
    public final int opcode;
    public final Object secondArg;
    public final Object firstArg;

    /**
     * Stores obj as firstArg and obj2 as secondArg, keeping the order in which the arguments are
     * passed.
     */
    public TaskRunnable(Object obj, int i, Object obj2) {
        this.opcode = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    /**
     * The order is reversed here: obj becomes secondArg and obj2 becomes firstArg, so the position
     * of the int tells which mapping a caller gets.
     */
    public TaskRunnable(Object obj, Object obj2, int i) {
        this.opcode = i;
        this.secondArg = obj;
        this.firstArg = obj2;
    }

    /**
     * Fixed to opcode 5, with the session in secondArg and the runnable to queue in firstArg,
     * which is what branch 5 reads.
     */
    public TaskRunnable(MeasurementSession measurementSession, Runnable runnable) {
        this.opcode = 5;
        this.secondArg = measurementSession;
        this.firstArg = runnable;
    }

    @Override
    public final void run() {
        // Each branch casts the fields to its own expected types, so an opcode paired with the
        // wrong arguments fails with ClassCastException only when run is called.
        switch (this.opcode) {
            case 0:
                // Finds the current session id and sends it, or null, to the ResultReceiver held
                // in secondArg.
                MeasurementFrontend frontend = (MeasurementFrontend) this.firstArg;
                SessionComponent component = frontend.sessionComponent();
                SessionIdFlags.supplier.get().getClass();
                // sessionId stays null unless the config flag is on, analytics storage consent is
                // granted, the stored session has not timed out at the current wall-clock time,
                // and the stored id is nonzero.
                Long sessionId = null;
                if (component.config().isEnabled(null, ConfigFlags.sessionIdEnabled)) {
                    if (!component.storage().consent().analyticsStorageGranted()) {
                        component.log().info.log("Analytics storage consent denied; will not get session id");
                    } else {
                        PreferenceStore sessionStore = component.storage();
                        ((DefaultClock) component.clock()).getClass();
                        // A stored id of 0 counts as no session, so it is never reported even when
                        // the session has not timed out.
                        if (!sessionStore.isSessionTimedOut(System.currentTimeMillis()) && component.storage().sessionId.get() != 0L) {
                            sessionId = Long.valueOf(component.storage().sessionId.get());
                        }
                    }
                } else {
                    component.log().info.log("getSessionId has been disabled.");
                }
                Object receiver = this.secondArg;
                // A found id is sent through the event builder once that builder is initialised.
                // The null path calls the receiver directly and logs a RemoteException from it
                // rather than throwing.
                if (sessionId != null) {
                    EventBuilder eventBuilder = frontend.core.eventBuilder;
                    AppMeasurementService.ensureInitialized(eventBuilder);
                    eventBuilder.sendLong((ResultReceiver) receiver, sessionId);
                    return;
                } else {
                    try {
                        ((ResultReceiver) receiver).send(null);
                        return;
                    } catch (RemoteException e) {
                        AppLogger appLogger = frontend.core.logger;
                        AppMeasurementService.ensureInitialized(appLogger);
                        appLogger.error.logValue(e, "getSessionId failed with exception");
                        return;
                    }
                }
            // Passes the Boolean from secondArg to setEnabled, always with true as the second
            // argument.
            case 1:
                ((MeasurementFrontend) this.firstArg).setEnabled((Boolean) this.secondArg, true);
                return;
            case 2:
                MeasurementFrontend consentFrontend = (MeasurementFrontend) this.firstArg;
                PreferenceStore consentStore = consentFrontend.storage();
                // Stores a proposed DMA consent setting when its source outranks or ties the
                // stored one, then asks the remote service to refresh consent.
                RowHolder proposed = (RowHolder) this.secondArg;
                consentStore.checkThread();
                RowHolder current = consentStore.consentSettings();
                int proposedSource = proposed.source;
                int currentSource = current.source;
                ConsentSource consentSource = ConsentSource.DEFAULT;
                // A lower source number takes precedence, and ties are accepted. For example,
                // proposed 10 against current 20 is written, while 30 against 20 is only logged at
                // debug level.
                boolean stored = proposedSource <= currentSource;
                if (stored) {
                    SharedPreferences.Editor edit = consentStore.preferences().edit();
                    // The settings string replaces the value under dma_consent_settings; apply
                    // writes it asynchronously, and the refresh below follows whether or not the
                    // write has finished.
                    edit.putString("dma_consent_settings", proposed.settings);
                    edit.apply();
                }
                if (stored) {
                    consentFrontend.remoteService().refreshConsent(false);
                    return;
                } else {
                    consentFrontend.log().debug.logValue(proposed.source, "Lower precedence consent source ignored, proposed source");
                    return;
                }
            case 3:
                // Sends the current screen to the connected remote service, or logs an error when
                // there is no connection.
                MeasurementService measurementService = (MeasurementService) this.firstArg;
                TriggerUriStore TriggerUriStore = measurementService.remote;
                // With no remote, the screen change is dropped after logging; nothing keeps it for
                // a later connection.
                if (TriggerUriStore == null) {
                    measurementService.log().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen = (ScreenInfo) this.secondArg;
                    // A null screen is sent as id 0 with null name and class, so the service still
                    // gets the package name.
                    if (screen == null) {
                        TriggerUriStore.setCurrentScreen(0L, null, null, measurementService.context().getPackageName());
                    } else {
                        TriggerUriStore.setCurrentScreen(screen.id, screen.name, screen.className, measurementService.context().getPackageName());
                    }
                    // afterRemoteCall runs only when setCurrentScreen returned without a
                    // RemoteException.
                    measurementService.afterRemoteCall();
                    return;
                } catch (RemoteException e) {
                    measurementService.log().error.logValue(e, "Failed to send current screen to the service");
                    return;
                }
            case 4:
                // Handles a disconnect notice: firstArg is the connection handler and secondArg is
                // the component that disconnected.
                ServiceConnectionHandler connectionHandler = (ServiceConnectionHandler) this.firstArg;
                MeasurementService disconnectedService = connectionHandler.service;
                final ComponentName componentName = (ComponentName) this.secondArg;
                disconnectedService.checkThread();
                // Only a notice that finds a live remote clears it, logs the component and
                // reconnects. A later notice finding remote already null does nothing, so repeated
                // notices cause no extra reconnects.
                if (disconnectedService.remote != null) {
                    disconnectedService.remote = null;
                    disconnectedService.log().verbose.logValue(componentName, "Disconnected from device MeasurementService");
                    disconnectedService.checkThread();
                    disconnectedService.reconnect();
                    return;
                }
                return;
            case 5:
                MeasurementSession measurementSession = (MeasurementSession) this.secondArg;
                // ensureStarted and the worker thread check come before the queue is touched.
                measurementSession.ensureStarted();
                Runnable runnable = (Runnable) this.firstArg;
                measurementSession.worker().checkThread();
                // The pending list is created on the first queued task; each runnable is appended,
                // and runPendingTasks is then called on the session.
                if (measurementSession.pendingTasks == null) {
                    measurementSession.pendingTasks = new ArrayList();
                }
                measurementSession.pendingTasks.add(runnable);
                measurementSession.runPendingTasks();
                return;
            case 6:
                // Installs the EventInterceptor from secondArg on the frontend reached from
                // firstArg, after the frontend is initialised and its thread and active state are
                // checked.
                MeasurementFrontend interceptorFrontend = ((AppMeasurementDynamiteService) this.firstArg).w.frontend;
                AppMeasurementService.ensureInitialized(interceptorFrontend);
                EventInterceptor newInterceptor = (EventInterceptor) this.secondArg;
                interceptorFrontend.checkThread();
                interceptorFrontend.checkActive();
                // A null interceptor always replaces the current one, and so does the same
                // instance set again. A different non-null interceptor is accepted only when none
                // is set; otherwise checkState fails with the given message.
                if (newInterceptor != null) {
                    EventInterceptor currentInterceptor = interceptorFrontend.eventInterceptor;
                    if (newInterceptor != currentInterceptor) {
                        boolean unset = true;
                        if (currentInterceptor != null) {
                            unset = false;
                        }
                        Preconditions.checkState(unset, "EventInterceptor already set.");
                    }
                }
                interceptorFrontend.eventInterceptor = newInterceptor;
                return;
            case 7:
                // Builds the session's components in a fixed order on the worker thread. Each
                // calls initialize before it is stored on the session.
                MeasurementSession setupSession = (MeasurementSession) this.firstArg;
                setupSession.worker().checkThread();
                setupSession.monitor = new SessionMonitor(setupSession);
                LocalStore localStore = new LocalStore(setupSession);
                localStore.initialize();
                setupSession.store = localStore;
                ConfigManager configManager = setupSession.configManager();
                RemoteConfig remoteConfig = setupSession.remoteConfig;
                // remoteConfig must already be present; checkNotNull throws here, after the
                // monitor and local store are built but before the later components.
                Preconditions.checkNotNull(remoteConfig);
                configManager.remoteConfig = remoteConfig;
                SessionPrefs sessionPrefs = new SessionPrefs(setupSession);
                sessionPrefs.initialize();
                setupSession.sessionPrefs = sessionPrefs;
                EventProcessor eventProcessor = new EventProcessor(setupSession);
                eventProcessor.initialize();
                setupSession.eventProcessor = eventProcessor;
                AudienceManager audienceManager = new AudienceManager(setupSession);
                audienceManager.initialize();
                setupSession.audienceManager = audienceManager;
                UploadManager uploadManager = new UploadManager(setupSession);
                uploadManager.initialize();
                setupSession.uploadManager = uploadManager;
                setupSession.networkChecker = new NetworkChecker(setupSession);
                // A mismatch between initializedCount and expectedCount is only logged; the
                // session is still marked initialized and setup goes on.
                if (setupSession.initializedCount != setupSession.expectedCount) {
                    setupSession.log().error.logPair("Not all upload components initialized", Integer.valueOf(setupSession.initializedCount), Integer.valueOf(setupSession.expectedCount));
                }
                setupSession.initialized = true;
                setupSession.worker().checkThread();
                LocalStore preparedStore = setupSession.store;
                MeasurementSession.ensureInitialized(preparedStore);
                preparedStore.prepare();
                // firstStartTime is written only by a setup that finds it still 0, using the
                // current wall-clock time, so later setups keep the first value.
                if (setupSession.sessionPrefs.firstStartTime.get() == 0L) {
                    LongPreference firstStart = setupSession.sessionPrefs.firstStartTime;
                    ((DefaultClock) setupSession.clock()).getClass();
                    firstStart.set(System.currentTimeMillis());
                }
                setupSession.onSetupComplete();
                return;
            case 8:
                // Maps a finished task through the continuation into result. A canceled source
                // cancels the result without calling the continuation.
                Task task = (Task) this.secondArg;
                if (task.isCanceled()) {
                    ((ContinuationCompletion) this.firstArg).result.cancel();
                    return;
                }
                Object continued;
                try {
                    // Only cancellation is checked beforehand, so a failed source task still
                    // reaches the continuation.
                    continued = ((ContinuationCompletion) this.firstArg).continuation.then(task);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped so the result carries its cause
                    // when that cause is an Exception. An Error cause or a null cause keeps the
                    // wrapper.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationCompletion) this.firstArg).result.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationCompletion) this.firstArg).result.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationCompletion) this.firstArg).result.setException(e);
                    return;
                }
                ((ContinuationCompletion) this.firstArg).result.setResult(continued);
                return;
            case 9:
                // Unlike branch 8, the source task is not checked for cancellation; the
                // continuation always runs and must return a Task.
                Object target = this.firstArg;
                Task then;
                try {
                    then = (Task) ((ContinuationCompletion) target).continuation.then((Task) this.secondArg);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationCompletion) target).result.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationCompletion) target).result.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationCompletion) target).result.setException(e);
                    return;
                }
                // A null Task from the continuation fails the completion with a
                // NullPointerException, so the completion does not stay pending.
                if (then == null) {
                    ((ContinuationCompletion) target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    // directExecutor runs the three callbacks on whichever thread completes the
                    // returned task.
                    Executor immediateExecutor = MoreExecutors.directExecutor();
                    ContinuationCompletion completion = (ContinuationCompletion) target;
                    // The completion is registered for success, failure and cancellation. The
                    // task fires them at once if it has already finished.
                    then.addOnSuccessListener(immediateExecutor, completion);
                    then.addOnFailureListener(immediateExecutor, completion);
                    then.addOnCanceledListener(immediateExecutor, completion);
                    return;
                }
            case 10:
                // The listener is read and called while holding lockOrContinuation, and a null
                // listener is skipped. Branches 11 and 12 follow the same pattern for failure and
                // success.
                synchronized (((ListenerEntry) this.firstArg).lockOrContinuation) {
                    OnCompleteListener completeListener = (OnCompleteListener) ((ListenerEntry) this.firstArg).listener;
                    if (completeListener != null) {
                        completeListener.onComplete((Task) this.secondArg);
                    }
                }
                return;
            case 11:
                synchronized (((ListenerEntry) this.firstArg).lockOrContinuation) {
                    OnFailureListener failureListener = (OnFailureListener) ((ListenerEntry) this.firstArg).listener;
                    if (failureListener != null) {
                        // A failure dispatch requires the task to hold an exception; checkNotNull
                        // throws if it holds none.
                        Exception exception = ((Task) this.secondArg).getException();
                        Preconditions.checkNotNull(exception);
                        failureListener.onFailure(exception);
                    }
                }
                return;
            case 12:
                synchronized (((ListenerEntry) this.firstArg).lockOrContinuation) {
                    OnSuccessListener successListener = (OnSuccessListener) ((ListenerEntry) this.firstArg).listener;
                    if (successListener != null) {
                        successListener.onSuccess(((Task) this.secondArg).getResult());
                    }
                }
                return;
            case 13:
                Task continuedTask;
                // Here lockOrContinuation holds a SuccessContinuation applied to the source task's
                // result. A RuntimeExecutionException cause or any other Exception goes to
                // onFailure, while a CancellationException goes to onCanceled instead.
                try {
                    continuedTask = ((SuccessContinuation) ((ListenerEntry) this.firstArg).lockOrContinuation).then(((Task) this.secondArg).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ListenerEntry) this.firstArg).onFailure((Exception) e.getCause());
                        return;
                    } else {
                        ((ListenerEntry) this.firstArg).onFailure(e);
                        return;
                    }
                } catch (CancellationException e) {
                    ((ListenerEntry) this.firstArg).onCanceled();
                    return;
                } catch (Exception e) {
                    ((ListenerEntry) this.firstArg).onFailure(e);
                    return;
                }
                // A null continued task becomes a NullPointerException failure on the entry rather
                // than a hang.
                if (continuedTask == null) {
                    ((ListenerEntry) this.firstArg).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    Executor successExecutor = MoreExecutors.directExecutor();
                    ListenerEntry listenerEntry = (ListenerEntry) this.firstArg;
                    continuedTask.addOnSuccessListener(successExecutor, listenerEntry);
                    continuedTask.addOnFailureListener(successExecutor, listenerEntry);
                    // Cancellation of the continued task reaches listenerEntry as well as success
                    // and failure.
                    continuedTask.addOnCanceledListener(successExecutor, listenerEntry);
                    return;
                }
            case 14:
                // Runs the Callable and stores its value. An Exception is stored as is, and any
                // other Throwable, such as an Error, is wrapped in a RuntimeException, so the
                // result always receives an Exception.
                try {
                    ((TaskResult) this.secondArg).setResult(((Callable) this.firstArg).call());
                    return;
                } catch (Exception e) {
                    ((TaskResult) this.secondArg).setException(e);
                    return;
                } catch (Throwable throwable) {
                    ((TaskResult) this.secondArg).setException(new RuntimeException(throwable));
                    return;
                }
            case 15:
                SessionTimer.handle((SessionTimer) this.firstArg, (StateUpdate) this.secondArg);
                return;
            case 16:
                ((FrameSender) this.firstArg).send((ByteBufferQueue) this.secondArg);
                return;
            // Successful lookup: the addresses in secondArg are reported with a null exception.
            // Branch 18 reports a failure the other way round, with null addresses.
            case 17:
                ((LookupCallback) ((CallbackHolder) this.firstArg).callback).onLookupResult(null, (InetAddress[]) this.secondArg, null);
                return;
            case 18:
                ((LookupCallback) ((CallbackHolder) this.firstArg).callback).onLookupResult((Exception) this.secondArg, null, null);
                return;
            case 19:
                ((ConnectionHandler) this.secondArg).onError((Exception) this.firstArg);
                return;
            case 20:
                StreamSource streamSource = (StreamSource) this.firstArg;
                Exception closeError = (Exception) this.secondArg;
                // Closing the input comes first. If close throws, that exception replaces the
                // error from secondArg, so only the close failure is reported.
                try {
                    streamSource.input.close();
                } catch (Exception e) {
                    closeError = e;
                }
                ErrorCallback errorCallback = streamSource.completionCallback;
                // With no completion callback the input is still closed, but the error goes
                // nowhere.
                if (errorCallback != null) {
                    errorCallback.onError(closeError);
                    return;
                }
                return;
            case 21:
                View shimmerView = (View) this.secondArg;
                ((ShimmerViewBase) shimmerView).setShimmering(true);
                // The gradient sweeps the view's width, left to right by default and reversed when
                // direction is 1. A 300-pixel view animates gradientX from 0 to 300, or from 300
                // to 0.
                float endX = shimmerView.getWidth();
                ShimmerConfig shimmerConfig = (ShimmerConfig) this.firstArg;
                int direction = shimmerConfig.direction;
                float startX = 0.0f;
                if (direction == 1) {
                    endX = 0.0f;
                    startX = shimmerView.getWidth();
                }
                // The animator is kept on the config. Its repeat count, duration and start delay
                // are copied from the config, and a listener built on this runnable is attached
                // before start.
                shimmerConfig.animator = ObjectAnimator.ofFloat(shimmerView, "gradientX", startX, endX);
                ((ValueAnimator) shimmerConfig.animator).setRepeatCount(shimmerConfig.repeatCount);
                ((ValueAnimator) shimmerConfig.animator).setDuration(shimmerConfig.duration);
                ((ValueAnimator) shimmerConfig.animator).setStartDelay(shimmerConfig.startDelay);
                ((ValueAnimator) shimmerConfig.animator).addListener(new ShimmerAnimatorListener(this));
                shimmerConfig.getClass();
                ((ValueAnimator) shimmerConfig.animator).start();
                return;
            case 22:
                ActivityFakeCall ActivityFakeCall = (ActivityFakeCall) this.secondArg;
                // Decodes the call background into the activity's bitmap field, then sends empty
                // message 1 to the handler.
                Handler handler = (Handler) this.firstArg;
                ActivityFakeCall.getClass();
                try {
                    String photoPath = new DarkModeChecker(ActivityFakeCall).preferences.getString("photo", "");
                    // Only an empty path or one containing .jpg or .png is decoded. Other paths
                    // leave bitmap as it was but still send the message.
                    if (photoPath.isEmpty() || photoPath.toLowerCase().contains(".jpg") || photoPath.toLowerCase().contains(".png")) {
                        // Fallback order: the stored file, then imgcallerbg, then im_bg_call. Each
                        // step runs only while bitmap is still null, and whatever is found is
                        // passed through transformBitmap.
                        try {
                            ActivityFakeCall.bitmap = BitmapFactory.decodeFile(photoPath);
                        } catch (Exception e) {
                            ActivityFakeCall.bitmap = null;
                        }
                        if (ActivityFakeCall.bitmap == null) {
                            try {
                                ActivityFakeCall.bitmap = BitmapFactory.decodeResource(ActivityFakeCall.getResources(), R.drawable.imgcallerbg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (ActivityFakeCall.bitmap == null) {
                            ActivityFakeCall.bitmap = BitmapFactory.decodeResource(ActivityFakeCall.getResources(), R.drawable.im_bg_call);
                        }
                        ActivityFakeCall.bitmap = ThemeHelper.transformBitmap(ActivityFakeCall.bitmap);
                    }
                    handler.sendEmptyMessage(1);
                    return;
                } catch (SecurityException e) {
                    return;
                }
            case 23:
                List calls = (List) this.secondArg;
                // Only a non-empty list updates the popup. The duration comes from formatDuration
                // on the first entry's photoPath field. The summary joins the two strings around
                // contactName and appends the list size with no space added by the code, so three
                // entries end the text with 3 right after the month string.
                if (!(calls == null || calls.isEmpty())) {
                    ((AskPopupActivity) ((CallUiTask) this.firstArg).payload).durationText.setText(CallUtils.formatDuration(((ContactInfo) calls.get(0)).photoPath));
                    ((AskPopupActivity) ((CallUiTask) this.firstArg).payload).totalSummaryText.setText(((AskPopupActivity) ((CallUiTask) this.firstArg).payload).getString(R.string.str_number_call) + " " + ((AskPopupActivity) ((CallUiTask) this.firstArg).payload).contactName + " " + ((AskPopupActivity) ((CallUiTask) this.firstArg).payload).getString(R.string.str_this_month) + calls.size());
                    return;
                }
                return;
            case 24:
                // When the bitmap is null, showAvatar gets null plus the fragment's initial from
                // getInitial instead of an image.
                Bitmap avatarBitmap = (Bitmap) this.secondArg;
                Object fragment = this.firstArg;
                // The avatar is shown only when a bitmap exists. The
                // actions layout is visible in both cases.
                if (avatarBitmap != null) {
                    ((BaseCallFragment) fragment).avatarView.setVisibility(View.VISIBLE);
                    ((BaseCallFragment) this.firstArg).actionsLayout.setVisibility(View.VISIBLE);
                    ((BaseCallFragment) this.firstArg).showAvatar(avatarBitmap, null);
                    return;
                }
                ((BaseCallFragment) fragment).avatarView.setVisibility(View.GONE);
                ((BaseCallFragment) this.firstArg).actionsLayout.setVisibility(View.VISIBLE);
                ((BaseCallFragment) this.firstArg).showAvatar(null, ((BaseCallFragment) this.firstArg).getInitial());
                return;
            case 25:
                Bitmap incomingBitmap = (Bitmap) this.secondArg;
                Object incomingFragment = this.firstArg;
                // Unlike branch 24, circleImageLayout is made visible in both cases; only the
                // argument to showAvatar differs, either the bitmap or the initial from
                // getInitial.
                if (incomingBitmap != null) {
                    ((IncomingCallFragment) incomingFragment).circleImageLayout.setVisibility(View.VISIBLE);
                    ((IncomingCallFragment) this.firstArg).showAvatar(incomingBitmap, null);
                    return;
                }
                ((IncomingCallFragment) incomingFragment).circleImageLayout.setVisibility(View.VISIBLE);
                ((IncomingCallFragment) this.firstArg).showAvatar(null, ((IncomingCallFragment) this.firstArg).getInitial());
                return;
            case 26:
                // Moves the work to the main thread by posting a CallUiTask with code 13, wrapping
                // this runnable, to a Handler on the main Looper.
                new Handler(Looper.getMainLooper()).post(new CallUiTask(13, this));
                return;
            case 27:
                CallService service = CallService.instance;
                // A session is started only while CallService holds no call and the tracker has
                // none yet, so at most one session is created per tracker.
                if (service == null || !service.hasCall) {
                    PhoneCallTracker phoneCallTracker = (PhoneCallTracker) this.firstArg;
                    if (phoneCallTracker.callback == null) {
                        phoneCallTracker.callback = new CallSession();
                        // The new CallInfo takes its number from secondArg and a display name
                        // derived from it. The session is started with the application instance
                        // and then updated with the same info.
                        CallInfo callInfo = new CallInfo();
                        callInfo.number = (String) this.secondArg;
                        callInfo.name = CallUtils.getDisplayName(callInfo);
                        phoneCallTracker.callback.start(App.appInstance, callInfo);
                        phoneCallTracker.callback.update(callInfo);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                // Marks numberText selected when both the holder and its text view exist. A
                // missing holder or view, or any exception on the way, ends the branch without
                // effect.
                try {
                    if (((CallViewHolder) this.secondArg) != null) {
                        if (((CallViewHolder) this.secondArg).numberText != null) {
                            ((CallViewHolder) this.secondArg).numberText.setSelected(true);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // Any opcode without its own branch treats firstArg as a ContactLoadTask. The list
                // in secondArg is stored on its builder, handed to the builder's listener, and
                // then loading is finished, in that order.
                final ContactLoadTask loadTask = (ContactLoadTask) this.firstArg;
                ContactLoaderBuilder.storeContacts((ContactLoaderBuilder) loadTask.builder, (ArrayList) this.secondArg);
                ContactLoaderBuilder.getListener((ContactLoaderBuilder) loadTask.builder).onContactLoaded((ArrayList) this.secondArg);
                ContactLoaderBuilder.getContacts((ContactLoaderBuilder) loadTask.builder).size();
                ContactLoaderBuilder.finishLoading((ContactLoaderBuilder) loadTask.builder);
                return;
        }
    }
}

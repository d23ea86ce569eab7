/*
 * Central state for the calls in progress, reached through the static instance: the tracked
 * CallInfo list, notification, ringing session, wake lock, receivers, flashlight state and the
 * attached call activity. Incoming calls enter through showIncomingCall and later changes through
 * showCall, and both lead to routeCall. routeCall updates the activity's fragment, or remembers
 * the call as pending when no activity is attached. onCallRemoved drops an entry and, once the
 * call service reports no calls, tears everything down and clears instance, so the next kind-0
 * destroy event creates a fresh manager.
 */
package app.calls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;

import app.dispatch.CallbackAdapter;
import app.dispatch.TaskRunnable;

import app.ads.AdManager;
import app.ads.UserPrefs;

import app.fab.MultiTaskCallback;

import app.calls2.OutgoingCallFragment;

import callui.CallNotifier;

import session.CallSession;

import app.call.util.CallAnswerer;

import app.flash.FlashLight;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.Dialermodule.CallService;
import com.mireria.icaller.Dialermodule.notification.PopupService;
import com.mireria.icaller.Dialermodule.service.BlockCallService;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import java.util.ArrayList;
import java.util.Timer;

public final class CallManager {

    public static AskPopupActivity askPopupActivity;

    /**
     * Set to null by onCallRemoved when no calls remain; CallEventListener recreates it on demand.
     */
    public static CallManager instance;

    public final ArrayList<CallInfo> calls = new ArrayList<>();
    public CallNotifier notifier;
    /**
     * Ringing-tone session; it is set to null after cancel on activation or teardown, so every use
     * checks it for null.
     */
    public CallSession timerHandler = new CallSession();
    public Context context;
    /**
     * Holds a call that arrived with no activity attached. Only the first such call is kept,
     * because pending stays true until teardown.
     */
    public CallInfo pendingCall = null;
    public PowerManager.WakeLock wakeLock;
    public ParentCallAcitvity parentActivity;
    public boolean pending = false;
    /**
     * True while the flashlight blinks for a ringing call; set by CallStartTask action 0 and
     * cleared by stopFlashing.
     */
    public boolean flashing = false;
    public BroadcastReceiver receiver;
    public PhoneAccountHandle phoneAccount;

    /**
     * Cancels the notification, unregisters both of its receivers while ignoring failures such as
     * an already unregistered receiver, then resets and drops the notifier. With notifier null it
     * does nothing, so repeated calls are harmless.
     */
    public final void releaseUi() {
        if (notifier != null) {
            notifier.cancel();
            // Unregistering needs a context, so the application context is used when the notifier
            // has none.
            if (notifier.context == null) {
                notifier.context = App.appInstance;
            }
            try {
                if (notifier.secondaryReceiver != null) {
                    notifier.context.unregisterReceiver(notifier.secondaryReceiver);
                }
            } catch (Exception ex) {
            }
            try {
                if (notifier.receiver != null) {
                    notifier.context.unregisterReceiver(notifier.receiver);
                }
            } catch (Exception ex) {
            }
            notifier.notification = null;
            notifier.state = -5;
            notifier = null;
        }
    }

    /**
     * With more than one tracked call, the new call is treated like any state change through
     * showCall. Otherwise the popup service is started, notification kind 0 is shown, and two
     * worker threads start: TaskRunnable 26 and the LED flash task.
     */
    public final void showIncomingCall(CallInfo call) {
        call.stateLabel = ActivityInitializer.STATE_INCOMING;

        if (calls.size() > 1) {
            showCall(call, true);
        } else {

            try {
                if (call.call != null) {

                    String channelId = context.getString(R.string.default_notification_channel_id);

                    // Stored in a static field before the popup service starts.
                    AdManager.incomingCall = call;
                    try {
                        App.appInstance.
                                startService(new Intent(App.appInstance, PopupService.class));
                    } catch (Exception ex) {
                    }


                    int state = call.call.getState();
                    if (notifier == null) {
                        notifier = new CallNotifier(App.appInstance);
                    }
                    notifier.show(0, call, true, new MultiTaskCallback(15, this));
                }
            } catch (Exception e) {
            }

            if (call.call != null) {

                new Thread(new TaskRunnable(this, 26, call)).start();
                new Thread(new CallStartTask(this, 0)).start();
            }
            phoneAccount = call.details.getAccountHandle();
        }

        String initialLabel = ActivityInitializer.STATE_INITIAL;
    }

    /**
     * Routes the call, stops flashing on a worker thread through CallStartTask action 2, and
     * refreshes notification kind 2. call.call must be non-null because its state is read.
     */
    public final void showCall(CallInfo call, boolean state) {
        routeCall(call);

        new Thread(new CallStartTask(this, 2)).start();
        int state2 = call.call.getState();
        if (notifier == null) {
            notifier = new CallNotifier(App.appInstance);
        }
        notifier.show(2, call, state, new CallbackAdapter(19, this));
        call.stateLabel.equals(ActivityInitializer.STATE_DEFAULT);
    }

    /**
     * Removes the first top-level entry for the Call, matching entries without a Call by equal
     * Details instead; conference children are not searched. Teardown below depends on the
     * service's call list, not on calls.
     */
    public final void onCallRemoved(Call call) {
        ArrayList<CallInfo> arrayList = calls;
        arrayList.size();
        if (call != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).call == null) {
                    if (arrayList.get(i).details.equals(call.getDetails())) {

                        if (arrayList.get(i).call != null) {
                            arrayList.get(i).call.registerCallback(null);
                        }

                        arrayList.remove(i);

                        break;
                    }

                    continue;

                }

                if (arrayList.get(i).call.equals(call)) {
                    if (arrayList.get(i).call != null) {
                        arrayList.get(i).call.registerCallback(null);
                    }

                    arrayList.remove(i);
                    break;
                }
            }
        }


        // Full teardown runs only when the call service holds no calls at all.
        if (CallService.instance.getCalls().isEmpty()) {
            try {
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }
            } catch (Exception ex) {
            }
            BlockCallService.ringerMode = -1;
            BlockCallService.ringVolume = -1;
            BlockCallService.musicVolume = -1;

            if (timerHandler != null) {
                timerHandler.cancel();
                timerHandler = null;
            }
            // Reset again after timerHandler.cancel so the values are -1 when teardown continues.
            BlockCallService.ringerMode = -1;
            BlockCallService.ringVolume = -1;
            BlockCallService.musicVolume = -1;
            if (parentActivity != null) {
                parentActivity.finishScreen();
                parentActivity = null;
            }
            phoneAccount = null;
            pending = false;
            // Cleared before the rest of the teardown; this object keeps working through its own
            // fields until the method returns.
            instance = null;

            if (new UserPrefs(context).prefs.getInt("Servicecallonoff", 0) == 1) {
                if (call != null && App.adShownCount < 2) {
                    App.adShownCount = 0;
                } else {
                    App.adShownCount = 0;
                }
            }

            context = null;
            releaseUi();
            try {
                if (receiver != null) {
                    App.appInstance.unregisterReceiver(receiver);
                    receiver = null;
                }
            } catch (Exception e) {
            }
            try {
                stopFlashing();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Three cases: with an activity attached, the fragment or activity is updated; with no
     * activity and an ending call, the notification is dropped; otherwise the call becomes
     * pending. In every case an active call then ends the ringing session.
     */
    public final void routeCall(CallInfo call) {
        if (parentActivity != null) {
            try {


                // The exact class is compared, so a subclass of OutgoingCallFragment takes the
                // else branch.
                if (parentActivity.currentFragment != null && parentActivity.currentFragment.getClass() == OutgoingCallFragment.class) {
                    // A ringing call, or a dialing call while two are tracked, is shown as
                    // the active call. CallManager.instance must be non-null in this block.
                    if (call.call.getState() == Call.STATE_RINGING) {
                        ((OutgoingCallFragment) parentActivity.currentFragment).showActiveCall(call);
                    } else if (CallManager.instance.calls.size() == 2 && call.call.getState() == Call.STATE_DIALING) {
                        CallAnswerer.launchParentCallActivity();
                        ((OutgoingCallFragment) parentActivity.currentFragment).showActiveCall(call);
                    } else {
                        ((OutgoingCallFragment) parentActivity.currentFragment).onCallStateChanged(call);
                    }
                    // With exactly two calls and this one ending, a ringing other call becomes the
                    // active call and the activity switches to it. The loop stops at the first
                    // other entry, whatever its state.
                    if (CallManager.instance.calls.size() == 2 && (call.call.getState() == Call.STATE_DISCONNECTING || call.call.getState() == Call.STATE_DISCONNECTED)) {
                        for (CallInfo anotherCall : CallManager.instance.calls) {
                            if (!anotherCall.equals(call)) {
                                if (anotherCall.call.getState() == Call.STATE_RINGING) {
                                    ParentCallAcitvity.activeCall = anotherCall;
                                    CallManager.instance.pendingCall = null;
                                    parentActivity.switchToCall();
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // Without the fragment, the call is recorded as the activity's active call,
                    // and onCallActive runs only if it is already active.
                    ParentCallAcitvity.activeCall = call;
                    CallManager.instance.pendingCall = null;
                    if (call.call.getState() == Call.STATE_ACTIVE) {
                        parentActivity.onCallActive();
                    }
                }
            } catch (Exception e) {
            }
        } else if (call.call != null && (call.call.getState() == Call.STATE_DISCONNECTING || call.call.getState() == Call.STATE_DISCONNECTED)) {

            releaseUi();
        } else if (!pending) {
            pending = true;
            pendingCall = call;
        }
        // Once the call is active, the ringing session stops and the saved ringer values are
        // reset to -1.
        if (call.call != null && call.call.getState() == Call.STATE_ACTIVE) {
            if (timerHandler != null) {
                timerHandler.cancel();
                timerHandler = null;
            }
            BlockCallService.ringerMode = -1;
            BlockCallService.ringVolume = -1;
            BlockCallService.musicVolume = -1;
        }
    }

    /**
     * Does nothing unless flashing. It cancels the blink timer, turns the torch off, calls
     * blink(1) and clears the flag.
     */
    public final void stopFlashing() {
        if (flashing) {
            if (FlashLight.instance == null) {
                FlashLight.instance = new FlashLight(context);
            }
            FlashLight flashLight = FlashLight.instance;
            Timer timer = flashLight.timer;
            if (timer != null) {
                timer.cancel();
            }
            if (flashLight.on) {
                flashLight.setTorch(false);
            }
            flashLight.setTorch(false);
            if (FlashLight.instance == null) {
                FlashLight.instance = new FlashLight(context);
            }
            FlashLight.instance.blink(1);
            flashing = false;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}

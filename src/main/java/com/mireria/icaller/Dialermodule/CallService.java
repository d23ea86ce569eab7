/*
 * Acts as the system in-call service: it tracks whether a call is present, hands calls to the
 * shared CallManager, and broadcasts audio-route and disconnect events locally. onCallAdded
 * rejects blocked ringing calls and creates CallManager on first use, starting its ring timer. It
 * then registers a CallEventListener and shows incoming or outgoing UI according to the call
 * state. onSilenceRinger undoes the ring session's effects, and onCallRemoved passes the call back
 * to CallManager.
 */
package com.mireria.icaller.Dialermodule;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.PhoneAccountHandle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.call.util.CallAnswerer;

import util.ImmediateFutures;

import app.calls.CallInfo;
import app.calls.CallManager;
import app.calls.CallStartTask;
import app.calls.CallEventListener;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.adsworld.App;

import blocklist.BlockListManager;

import callservice.RingerState;

import session.CallSession;

import app.util.CallUtils;

import app.call.ui.CallUiTask;

public class CallService extends InCallService {

    /**
     * Set true on every added call and false on every removal, so with two calls it reads false
     * after either one ends.
     */
    public boolean hasCall = false;
    /**
     * Assigned in both onCreate and onCallAdded so other code can reach the running service.
     */
    public static CallService instance;

    @Override
    public final void onCallAudioStateChanged(CallAudioState callAudioState) {
        super.onCallAudioStateChanged(callAudioState);
        // Only the event name is broadcast, not the new CallAudioState, so receivers get no route
        // data from it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CallAudioRouteChanged"));
    }

    @Override
    public final void onSilenceRinger() {
        super.onSilenceRinger();
        CallManager callManager = CallManager.instance;
        if (callManager != null) {
            CallSession callSession = callManager.timerHandler;
            if (callSession != null) {
                // Marks the ring session silenced, then undoes its ringer state once: speech
                // stops, saved volumes are written back only when above 0, and the state is
                // dropped so a second silence leaves volume alone. Flashing stops whenever a
                // session exists, even one without ringer state.
                callSession.silenced = true;
                RingerState ringerState = callSession.ringerState;
                if (ringerState != null) {
                    App app = App.appInstance;
                    ringerState.restored = true;
                    ringerState.stopSpeech(ringerState.tts);
                    int volume = ringerState.volume;
                    if (volume > 0) {
                        ImmediateFutures.setVolume(app, volume);
                    }
                    int streamVolume = ringerState.streamVolume;
                    if (streamVolume > 0) {
                        ImmediateFutures.setStreamVolume(app, streamVolume);
                    }
                    callSession.ringerState = null;
                }
                CallManager currentManager = CallManager.instance;
                if (currentManager != null) {
                    currentManager.stopFlashing();
                }
            }
        }
    }

    @Override
    public final void onCallAdded(Call call) {
        super.onCallAdded(call);
        hasCall = true;
        instance = this;
        String number = CallUtils.getNumber(call);
        // The call is rejected only when all hold: the number is known, no screening is in progress,
        // the call is ringing and the number is blocked. Outgoing calls are never
        // rejected here.
        if (number == null || CallAnswerer.screeningActive || call.getState() != Call.STATE_RINGING || !BlockListManager.isBlocked(this, number)) {
            CallInfo callInfo = null;
            // For the first call with no manager, the manager is created and its start task runs
            // on a new thread, with the context set only after that thread starts. The ring timer
            // starts here, and only for a ringing call.
            if (CallManager.instance == null) {
                CallManager.instance = new CallManager();
                new Thread(new CallStartTask(CallManager.instance, 1)).start();
                CallManager.instance.context = this;

                callInfo = CallInfo.getOrAdd(call, CallManager.instance.calls);
                if (callInfo.call.getState() == Call.STATE_RINGING) {
                    CallManager.instance.timerHandler.start(this, callInfo);
                }
            }
            // When a manager already exists, the call goes through CallInfo.getOrAdd on its list
            // here instead, and the ring timer is not started.
            if (callInfo == null) {
                callInfo = CallInfo.getOrAdd(call, CallManager.instance.calls);
            }
            CallManager callManager = CallManager.instance;
            if (callInfo.call != null) {
                callInfo.call.registerCallback(new CallEventListener(0, callManager));
            }
            if (callInfo.call == null) {
                // A CallInfo without a Call is shown as incoming with pendingState 2.
                ParentCallAcitvity.pendingState = 2;
                callManager.showIncomingCall(callInfo);
            } else if (callInfo.call.getState() == Call.STATE_SELECT_PHONE_ACCOUNT) {
                // The stored phoneAccount is applied without asking the user; when none is stored,
                // no account is selected here.
                PhoneAccountHandle phoneAccountHandle = callManager.phoneAccount;
                if (phoneAccountHandle != null) {
                    callManager.phoneAccount = phoneAccountHandle;
                    callInfo.call.phoneAccountSelected(phoneAccountHandle, false);
                }
            } else if (callInfo.call.getState() == Call.STATE_RINGING) {
                // ParentCallAcitvity is launched with pendingState 1 only when the screen is off
                // or the keyguard is up. showIncomingCall runs in those cases and on an unlocked
                // screen alike.
                if (!((PowerManager) callManager.context.getSystemService("power")).isInteractive()) {
                    ParentCallAcitvity.pendingState = 1;
                    Intent intent = new Intent(callManager.context, ParentCallAcitvity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    callManager.context.startActivity(intent);
                } else if (((KeyguardManager) callManager.context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
                    ParentCallAcitvity.pendingState = 1;
                    Intent intent = new Intent(callManager.context, ParentCallAcitvity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    callManager.context.startActivity(intent);
                }
                callManager.showIncomingCall(callInfo);
            } else if (callInfo.call.getState() == Call.STATE_DIALING || callInfo.call.getState() == Call.STATE_CONNECTING) {
                // Dialing and connecting calls go straight to the call screen; other states, such
                // as active or holding, get no UI here.
                callManager.showCall(callInfo, false);
            }
            // A Handler built without a Looper binds to the calling thread's looper, so the task
            // runs 200 ms after each call that is not rejected.
            new Handler().postDelayed(new CallUiTask(12, this), 200);
        } else {
            // Blocked incoming number
            call.disconnect();
        }
    }

    @Override
    public final void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        hasCall = false;
        CallManager callManager = CallManager.instance;
        if (callManager != null) {
            // The removal is passed to CallManager only when one exists, but the
            // "CallDisconnected" broadcast goes out in every case.
            callManager.onCallRemoved(call);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CallDisconnected"));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }
}

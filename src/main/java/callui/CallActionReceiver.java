package callui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;
import android.telecom.TelecomManager;

import app.calls.CallInfo;
import app.calls.CallManager;

import com.mireria.icaller.Dialermodule.CallService;
import com.mireria.icaller.Dialermodule.notification.PopupService;
import com.mireria.icaller.adsworld.App;

import callservice.RingerState;

import util.ImmediateFutures;

import app.call.util.CallAnswerer;

import session.CallSession;

/**
 * Receives call-control broadcasts. The action field picks which intent actions this instance
 * reacts to.
 */
public final class CallActionReceiver extends BroadcastReceiver {
    public final int action;
    public final CallNotifier notifier;

    /**
     * Every branch catches all exceptions and returns. A null getAction() therefore throws inside
     * the try and is dropped rather than crashing the receiver.
     */
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean speakerOn = true;
        switch (this.action) {
            case 0:
                try {
                    // Case 0 handles only two actions. SPEAKER_CALL toggles the route, and
                    // SPEAKER_CALL_CHANGE only syncs the flag. Other actions are ignored.
                    if (!intent.getAction().equalsIgnoreCase("bolo.codeplay.action.SPEAKER_CALL")) {
                        if (intent.getAction().equalsIgnoreCase("bolo.codeplay.action.SPEAKER_CALL_CHANGE")) {
                            // Reads the actual route instead of flipping the flag, so the UI
                            // follows route changes made elsewhere.
                            CallNotifier notifier = this.notifier;
                            // Route 8 is the speaker route
                            if (CallService.instance.getCallAudioState().getRoute() != 8) {
                                speakerOn = false;
                            }
                            notifier.speakerOn = speakerOn;
                            this.notifier.update(2, null);
                            return;
                        }
                        return;
                    }
                    // On route 8 it switches to route 5 and clears the flag. On any other route it
                    // switches to 8 and sets the flag. update(2, null) then redraws with the new
                    // state.
                    if (CallService.instance.getCallAudioState().getRoute() == 8) {
                        CallService.instance.setAudioRoute(5);
                        this.notifier.speakerOn = false;
                    } else {
                        this.notifier.speakerOn = true;
                        CallService.instance.setAudioRoute(8);
                    }
                    this.notifier.update(2, null);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                try {
                    if (intent.getAction().equalsIgnoreCase("bolo.codeplay.action.SILENT_CALL")) {
                        // A failure to silence the system ringer is swallowed so the session
                        // cleanup below still runs.
                        try {
                            ((TelecomManager) App.appInstance.getSystemService(Context.TELECOM_SERVICE)).silenceRinger();
                        } catch (Exception ignored) {
                        }
                        CallManager callManager = CallManager.instance;
                        if (callManager != null) {
                            CallSession callSession = callManager.timerHandler;
                            if (callSession != null) {
                                callSession.silenced = true;
                                RingerState ringerState = callSession.ringerState;
                                if (ringerState != null) {
                                    App app = App.appInstance;
                                    // Marks the ringer restored and stops its speech. Only saved
                                    // volumes above zero are written back; a zero leaves that
                                    // volume untouched.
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
                                    // Clearing the ringer makes a repeated silence skip this
                                    // restore, so saved volumes are applied once.
                                    callSession.ringerState = null;
                                }
                                // Flashing is stopped only when a session exists. Without one the
                                // method returns before this point.
                                CallManager callManager2 = CallManager.instance;
                                if (callManager2 != null) {
                                    callManager2.stopFlashing();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (intent.getAction().equalsIgnoreCase("bolo.codeplay.action.DECLINE_CALL")) {
                        // Disconnecting and cancelling the notification need both callInfo and its
                        // call. The dialog-closing broadcast is sent in any case.
                        CallInfo callInfo = this.notifier.callInfo;
                        if (callInfo != null) {
                            Call call = callInfo.call;
                            if (call != null) {
                                call.disconnect();
                                this.notifier.cancel();
                            }
                        }
                        try {
                            this.notifier.context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            case 2:
                try {
                    // The popup service is stopped for every broadcast this instance receives,
                    // before the action is checked.
                    context.stopService(new Intent(context, PopupService.class));
                    if (intent.getAction().equalsIgnoreCase("bolo.codeplay.action.ACCEPT_CALL")) {
                        CallInfo callInfo2 = this.notifier.callInfo;
                        if (callInfo2 != null) {
                            // With no Call object, answerIncomingCall is tried with null. Without
                            // callInfo nothing is accepted and dialogs stay open.
                            Call call2 = callInfo2.call;
                            if (call2 != null) {
                                CallAnswerer.answerIncomingCall(this.notifier.context, call2);
                            } else {
                                CallAnswerer.answerIncomingCall(this.notifier.context, null);
                            }
                            try {
                                this.notifier.context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                                return;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    // Uses the same silence handling as case 1. Any other action ends the call,
                    // not just one named for it.
                    if (intent.getAction().equalsIgnoreCase("bolo.codeplay.action.SILENT_CALL")) {
                        try {
                            ((TelecomManager) App.appInstance.getSystemService(Context.TELECOM_SERVICE)).silenceRinger();
                        } catch (Exception ignored) {
                        }
                        CallManager callManager3 = CallManager.instance;
                        if (callManager3 != null) {
                            CallSession callSession2 = callManager3.timerHandler;
                            if (callSession2 != null) {
                                callSession2.silenced = true;
                                RingerState ringerState2 = callSession2.ringerState;
                                if (ringerState2 != null) {
                                    App app2 = App.appInstance;
                                    ringerState2.restored = true;
                                    ringerState2.stopSpeech(ringerState2.tts);
                                    int volume2 = ringerState2.volume;
                                    if (volume2 > 0) {
                                        ImmediateFutures.setVolume(app2, volume2);
                                    }
                                    int streamVolume2 = ringerState2.streamVolume;
                                    if (streamVolume2 > 0) {
                                        ImmediateFutures.setStreamVolume(app2, streamVolume2);
                                    }
                                    callSession2.ringerState = null;
                                }
                                CallManager callManager4 = CallManager.instance;
                                if (callManager4 != null) {
                                    callManager4.stopFlashing();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    this.notifier.endCall();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    /**
     * i is 0 for speaker, 1 for silence or decline, 2 for accept, and any other value for silence
     * or end.
     */
    public CallActionReceiver(CallNotifier notifier, int i) {
        this.action = i;
        this.notifier = notifier;
    }
}

/*
 * Runs one step against a CallSession: action 0 cancels it, action 1 starts it, and any other
 * value runs the session's current task type. The ringing tasks schedule each other, so a start at
 * t=0 leads to a stop at 3000 ms and a start again at 7000 ms, repeating while the handler and
 * ringerState are non-null.
 */
package app.calls;

import com.mireria.icaller.adsworld.App;

import app.contacts.ContactResolver;

import util.ImmediateFutures;

import session.CallSession;

public final class TimerRunnable implements Runnable {

    public final int action;
    public final CallSession timer;

    public TimerRunnable(CallSession timer, int action) {
        this.action = action;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                timer.cancel();
                break;
            case 1:
                timer.start();
                break;
            default:
                // A null handler skips every task, which ends the start/stop cycle.
                if (timer.handler != null) {
                    if (timer.taskType == TimerTaskType.TimerHandlerTaskSpeakUpName) {
                        timer.speakName();
                    } else if (timer.taskType == TimerTaskType.TimerHandlerTaskStartRingingTone) {
                        if (timer.ringerState != null) {
                            App app = App.appInstance;
                            // Volume is restored only when the saved value is above zero, but the
                            // stop step is scheduled either way.
                            if (timer.ringerState != null && timer.ringerState.volume > 0) {
                                ImmediateFutures.setVolume(app, timer.ringerState.volume);
                            }
                            timer.schedule(TimerTaskType.TimerHandlerTaskStopRingingTone, 3000);
                        }
                    } else if (timer.taskType == TimerTaskType.TimerHandlerTaskStopRingingTone) {
                        if (timer.ringerState != null) {
                            // Muting depends on the "voice_recog" setting and the silenced flag,
                            // but the next start is scheduled regardless.
                            if (ContactResolver.getInstance().isEnabled("voice_recog")) {
                                if (timer.ringerState != null && !timer.silenced
                                        && timer.ringerState.streamVolume > 0) {
                                    ImmediateFutures.setStreamVolume(timer.context, 0);
                                }
                            }
                            timer.schedule(TimerTaskType.TimerHandlerTaskStartRingingTone, 4000);
                        }
                    }
                }
                break;
        }
    }
}

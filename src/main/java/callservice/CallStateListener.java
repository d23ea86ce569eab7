/*
 * Reacts to phone call state changes on the shared PhoneCallTracker. Ringing may schedule delayed
 * work with the incoming number and end the call when that number is on the block list. Every
 * other state ends and clears the tracker's current session, and off-hook also runs the tracker's
 * pending audio checks.
 */
package callservice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.dispatch.TaskRunnable;

import app.contacts.ContactResolver;

import blocklist.BlockListManager;

import app.call.util.CallAnswerer;

import session.CallSession;

/**
 * Ringing and off-hook are handled, and any other telephony state ends the current session.
 */
public final class CallStateListener extends PhoneStateListener {

    @Override
    public final void onCallStateChanged(int state, String number) {
        super.onCallStateChanged(state, number);
        // While ringing, work runs only with "enable_bolo" on and the audio mode not MODE_IN_CALL.
        // A missing context counts as not in a call.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            PhoneCallTracker tracker = PhoneCallTracker.INSTANCE;
            if (ContactResolver.getInstance().isEnabled("enable_bolo")) {
                Context context = tracker.context;
                boolean inCall = true;
                if (context == null || ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getMode() != AudioManager.MODE_IN_CALL) {
                    inCall = false;
                }
                if (!inCall) {
                    // The task runs 500 ms later on the looper of the thread that delivers this
                    // callback, and it receives the tracker and the incoming number.
                    new Handler().postDelayed(new TaskRunnable(tracker, 27, number), 500L);
                    if (ContactResolver.getInstance().isEnabled("default_dailer_failed")) {
                        Context context2 = tracker.context;
                        // A blocked number is ended at once with null extra arguments. This
                        // happens only when the second flag is also on and the tracker has a
                        // context.
                        if (context2 != null && BlockListManager.isBlocked(context2, number)) {
                            CallAnswerer.endCallWithMessage(tracker.context, null, null);
                        }
                    }
                }
            }
            return;
        }
        PhoneCallTracker tracker = PhoneCallTracker.INSTANCE;
        CallSession callback = tracker.callback;
        // The session is cleared after it is ended, so a following idle or off-hook event does not
        // end it a second time.
        if (callback != null) {
            callback.end();
            tracker.callback = null;
        }
        ContactResolver.getInstance().isEnabled("default_dailer_failed");
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            tracker.checkPendingCalls();
        }
    }
}

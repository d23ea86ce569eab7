/*
 * Keeps the shared call-tracking state: the context, the telephony registration, the current
 * session and a list of pending audio keys. startListening registers a CallStateListener, and that
 * listener's off-hook events call checkPendingCalls, which turns queued keys into DelayedAction
 * threads.
 */
package callservice;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mireria.icaller.Dialermodule.CallService;
import com.mireria.icaller.adsworld.App;

import java.util.ArrayList;

import app.calls.ActivityInitializer;

import session.CallSession;

public final class PhoneCallTracker {

    public static final PhoneCallTracker INSTANCE = new PhoneCallTracker();
    /**
     * Holds ActivityInitializer keys queued for the next off-hook check. Each check removes one
     * occurrence of every key it acts on.
     */
    public final ArrayList pendingNumbers = new ArrayList<>();
    public CallSession callback;
    public Context context;
    public TelephonyManager telephonyManager;
    public CallStateListener phoneListener;

    public final void checkPendingCalls() {
        ArrayList items = pendingNumbers;
        boolean inCall = false;
        CallService service = CallService.instance;
        if (service != null && service.hasCall) inCall = true;
        String key;
        int action;
        // Audio is restored only while CallService reports no active call. Otherwise the restore
        // key stays queued for a later check.
        if (!inCall) {
            key = ActivityInitializer.RESTORE_AUDIO_KEY;
            action = 0;
            if (items.contains(key)) {
                items.remove(key);
                try {
                    new DelayedAction(action).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The speaker-off key is acted on whether or not a call is active.
        key = ActivityInitializer.SPEAKER_OFF_KEY;
        action = 1;
        if (items.contains(key)) {
            items.remove(key);
            try {
                new DelayedAction(action).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void startListening(Context context) {
        try {
            // The first non-null context is kept, with the application instance as the fallback.
            // The listener is registered only while no TelephonyManager is stored.
            if (this.context == null) this.context = context;
            if (this.context == null) this.context = App.appInstance;
            if (telephonyManager == null) {
                phoneListener = new CallStateListener();
                Object systemService = this.context.getSystemService("phone");
                TelephonyManager manager = (TelephonyManager) systemService;
                telephonyManager = manager;
                // 32 is PhoneStateListener.LISTEN_CALL_STATE, so only call state changes are
                // delivered.
                manager.listen(phoneListener, 32);
            }
        } catch (Exception ignored) {}
    }
}

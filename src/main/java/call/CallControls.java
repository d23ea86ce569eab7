package call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Receiver registration that API 33 needs: a receiver must say whether other apps may reach it.
 */
public final class CallControls {

    private CallControls() {
    }

    /** Registers the receiver for system broadcasts only; other apps cannot send to it. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}

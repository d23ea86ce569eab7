package app.broadcast;

import android.content.Context;
import android.os.Vibrator;

/**
 * What a call screen relays a real call's state changes through: CallEventListener cancels the
 * ringing vibrator and sends each new state from context as an "action_call" broadcast.
 */
public final class CallBroadcaster {
    public final Context context;
    public final Vibrator vibrator;

    public CallBroadcaster(Context context, Vibrator vibrator) {
        this.context = context;
        this.vibrator = vibrator;
    }
}

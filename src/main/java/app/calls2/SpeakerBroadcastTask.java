/*
 * Posted by CallButtonListener 100 ms after an audio-route change, it sends the
 * SPEAKER_CALL_CHANGE broadcast through the context of the listener's owning fragment.
 */
package app.calls2;

import android.content.Context;
import android.content.Intent;

public final class SpeakerBroadcastTask implements Runnable {
    public SpeakerBroadcastTask(CallButtonListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;

    }

    @Override
    public final void run() {
        int kind = this.kind;
        CallButtonListener owner = this.owner;
        switch (kind) {
            // Kind 0 and every other kind send the same action, so the kind does not change what
            // is broadcast.
            case 0 :
                Context appContext = owner.owner.appContext;
                Intent intent = new Intent("bolo.codeplay.action.SPEAKER_CALL_CHANGE");
                appContext.sendBroadcast(intent);
                return;
            default :
                Context appContext2 = owner.owner.appContext;
                Intent intent2 = new Intent("bolo.codeplay.action.SPEAKER_CALL_CHANGE");
                appContext2.sendBroadcast(intent2);
                return;
        }
    }

    public final int kind;
    public final CallButtonListener owner;

}

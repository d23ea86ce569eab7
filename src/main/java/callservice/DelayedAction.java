/*
 * Runs one audio adjustment on its own thread, chosen by the action code.
 */
package callservice;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import com.mireria.icaller.Dialermodule.CallService;
import com.mireria.icaller.adsworld.App;

import util.ImmediateFutures;

public final class DelayedAction extends Thread {

    public final int action;

    public DelayedAction(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Any nonzero action turns the speaker off after a 600 ms wait. Zero restores audio at
        // once through ImmediateFutures, and any failure there is ignored.
        if (this.action != 0) {
            try {
                Thread.sleep(600L);
                AudioManager audio = (AudioManager) App.appInstance.getSystemService(Context.AUDIO_SERVICE);
                audio.setSpeakerphoneOn(false);
                // If the speaker still reports on, the active in-call service is asked to route
                // audio to the wired headset or earpiece. When no service instance exists, nothing
                // more is tried.
                if (audio.isSpeakerphoneOn()) {
                    InCallService service = CallService.instance;
                    if (service != null) {
                        try {
                            service.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                        } catch (Exception ignored) {}
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ImmediateFutures.restoreAudio(App.appInstance);
            } catch (Exception ignored) {}
        }
    }
}

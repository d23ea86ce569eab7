/*
 * Captures the ringer mode, ring volume and music volume when a pair of call sessions is set up,
 * then applies the captured ring volume back through the app context. It also holds a
 * text-to-speech holder, which stopSpeech shuts down.
 */
package callservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.speech.RecognitionService;
import android.speech.tts.TextToSpeech;

import com.mireria.icaller.Dialermodule.service.BlockCallService;
import com.mireria.icaller.adsworld.App;

import util.ImmediateFutures;

import java.util.List;

import helpers.TtsHolder;

import session.CallSession;

public final class RingerState {

    public CallSession primary;
    public CallSession secondary;
    public int ringerMode = 0;
    public int volume = 0;
    public int streamVolume = 0;
    public boolean restored = false;
    public TtsHolder tts;

    public RingerState(CallSession primary, CallSession secondary, Context context) {
        this.primary = primary;
        this.secondary = secondary;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(RecognitionService.SERVICE_INTERFACE);
        // Looks up installed speech recognition services. Only entries whose description contains
        // "google" count as a match.
        List<ResolveInfo> list = pm.queryIntentServices(intent, 0);
        String name;
        if (list.size() == 0) {
            name = "no_service";
        } else if (list.size() == 1) {
            if (list.get(0).toString().indexOf("google") != -1) {
                name = list.get(0).serviceInfo.packageName + "/" + list.get(0).serviceInfo.name;
            } else {
                name = "no_google_service";
            }
        } else {
            String settingsName = "";
            // With several entries, the loop stops at the Google search app's recognizer if it is
            // present. Otherwise the last entry that mentions google is kept, and no match at all
            // gives "no_google_service".
            for (ResolveInfo rInfo : list) {
                if (rInfo.toString().indexOf("google") != -1) {
                    settingsName = rInfo.serviceInfo.packageName + "/" + rInfo.serviceInfo.name;
                    String mGoogleVoiceRecognitionServiceName = "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService";
                    if (mGoogleVoiceRecognitionServiceName.equals(settingsName)) {
                        name = mGoogleVoiceRecognitionServiceName;
                        break;
                    }
                }
            }
            if    (settingsName.equals("")) {
                name = "no_google_service";
            } else {
                name = settingsName;
            }
        }
        if (!name.equals("no_google_service")) {
            name.equals("no_service");
        }
        if (restored || ringerMode > 0 || volume > 0 || streamVolume > 0) {
            return;
        }
        // Each value from BlockCallService wins when it is above -1, so -1 means nothing was
        // recorded there. In that case the current system value is read instead.
        int appRingermode = BlockCallService.ringerMode;
        if (appRingermode > -1) {
            ringerMode = appRingermode;
        } else {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            ringerMode = audio.getRingerMode();
        }
        int appRingVolume = BlockCallService.ringVolume;
        if (appRingVolume > -1) {
            volume = appRingVolume;
        } else {
            volume = ImmediateFutures.getVolume(context);
        }
        int appStreamVolume = BlockCallService.musicVolume;
        if (appStreamVolume > -1) {
            streamVolume = appStreamVolume;
        } else {
            // Stream 3 is AudioManager.STREAM_MUSIC.
            streamVolume = ImmediateFutures.getStreamVolume(context, 3);
        }
        Context ctx = App.appInstance;
        // The captured ring volume is written back through the application instance, not through
        // the context passed in.
        ImmediateFutures.setVolume(ctx, volume);
    }

    /**
     * The tts field only decides whether any work runs. It is the passed holder's engine that is
     * stopped, shut down and cleared along with its listener. tts is reset to null whether or not
     * that holder had an engine.
     */
    public final void stopSpeech(TtsHolder holder) {
        if (tts != null) {
            TextToSpeech speech = holder.engine;
            if (speech != null) {
                try {
                    speech.stop();
                    holder.engine.shutdown();
                    holder.engine = null;
                    holder.listener = null;
                } catch (Exception ignored) {}
            }
            tts = null;
        }
    }
}

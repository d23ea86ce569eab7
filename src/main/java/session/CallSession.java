package session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import java.util.Locale;

import app.calls.CallInfo;
import app.calls.CallManager;
import app.calls.TimerRunnable;
import app.calls.TimerTaskType;
import app.contacts.ContactResolver;
import app.util.CallUtils;
import callservice.RingerState;
import helpers.TtsHolder;
import util.ImmediateFutures;

/**
 * The ringing session of one incoming call. With "enable_bolo" on it speaks the caller's name,
 * then lets the ringtone play in turns (TimerRunnable runs each step). The ringer values captured
 * at the start are put back when the session is cancelled or ends.
 */
public final class CallSession {
    public Context context;
    public CallInfo call;
    public Handler handler;
    public TimerTaskType taskType = TimerTaskType.TimerHandlerTaskNone;
    public RingerState ringerState;
    /**
     * Set once the user silenced the ringer; the steps then leave the volumes alone.
     */
    public boolean silenced = false;

    /**
     * Starts the session for a ringing call. A session that is already running only takes the
     * newer call details.
     */
    public final void start(Context context, CallInfo call) {
        this.call = call;
        if (handler != null) {
            return;
        }
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        ringerState = new RingerState(this, null, context);
        start();
    }

    /**
     * Runs the first step: the name announcement when the feature is on.
     */
    public final void start() {
        if (handler != null && ContactResolver.getInstance().isEnabled("enable_bolo")) {
            schedule(TimerTaskType.TimerHandlerTaskSpeakUpName, 500);
        }
    }

    public final void update(CallInfo call) {
        this.call = call;
    }

    /**
     * A call shown on the incoming screen joins the session, starting it if none runs yet.
     */
    public final void addCall(CallInfo call) {
        if (handler == null && context == null) {
            CallManager manager = CallManager.instance;
            start(manager != null && manager.context != null ? manager.context : App.appInstance, call);
        } else {
            update(call);
        }
    }

    /**
     * Runs the given step after the delay, replacing any step still waiting.
     */
    public final void schedule(TimerTaskType type, long delayMillis) {
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        taskType = type;
        handler.postDelayed(new TimerRunnable(this, 2), delayMillis);
    }

    /**
     * Lowers the ringtone and speaks the caller's name, or the number for an unknown caller. The
     * ringtone steps start once the announcement is done.
     */
    public final void speakName() {
        if (call == null || silenced || ringerState == null) {
            return;
        }
        String name = CallUtils.getDisplayName(call);
        if (context.getString(R.string.unknown).equals(name)) {
            name = CallUtils.getPhoneNumber(call);
        }
        final String text = name;
        try {
            ImmediateFutures.setVolume(context, 0);
        } catch (SecurityException ignored) {
            // Do Not Disturb keeps the ring volume; the name is spoken over the ringtone.
        }
        final TtsHolder holder = new TtsHolder();
        ringerState.tts = holder;
        holder.listener = new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                if (handler != null) {
                    handler.post(() -> schedule(TimerTaskType.TimerHandlerTaskStartRingingTone, 0));
                }
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        };
        holder.engine = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS && holder.engine != null) {
                holder.engine.setLanguage(Locale.getDefault());
                holder.engine.setOnUtteranceProgressListener(holder.listener);
                holder.engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "caller_name");
            } else {
                holder.listener.onDone("caller_name");
            }
        });
    }

    /**
     * Stops every step and speech, and puts back the ring and music volumes captured at the start.
     */
    public final void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        RingerState state = ringerState;
        if (state != null) {
            state.stopSpeech(state.tts);
            if (!state.restored && context != null) {
                try {
                    if (state.volume > 0) {
                        ImmediateFutures.setVolume(context, state.volume);
                    }
                    if (state.streamVolume > 0) {
                        ImmediateFutures.setStreamVolume(context, state.streamVolume);
                    }
                } catch (SecurityException ignored) {
                    // Do Not Disturb refuses volume changes; nothing was lowered then either.
                }
                state.restored = true;
            }
            ringerState = null;
        }
        taskType = TimerTaskType.TimerHandlerTaskNone;
    }

    /**
     * The call stopped ringing.
     */
    public final void end() {
        cancel();
    }
}

package helpers;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * The speech engine that announces a ringing caller, with the listener told when an announcement
 * ends. RingerState.stopSpeech shuts the engine down and clears both.
 */
public final class TtsHolder {
    public TextToSpeech engine;
    public UtteranceProgressListener listener;
}

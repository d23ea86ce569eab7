package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import common.LongPreference;

/**
 * Stand-in for the preference store of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses: the
 * consent settings and the session id, kept in the measurement preferences file.
 */
public class PreferenceStore {
    /** A session with no activity for 30 minutes has timed out. */
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final SharedPreferences prefs;
    public final LongPreference sessionId;
    public final LongPreference lastActivity;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        this.sessionId = new LongPreference(this.prefs, "session_id", 0L);
        this.lastActivity = new LongPreference(this.prefs, "last_pause_time", 0L);
    }

    public SharedPreferences preferences() {
        return this.prefs;
    }

    public void checkThread() {
    }

    /**
     * The stored consent settings and the source that set them; 100 when none were stored.
     */
    public RowHolder consentSettings() {
        return new RowHolder(this.prefs.getString("dma_consent_settings", null), this.prefs.getInt("dma_consent_source", 100));
    }

    public RowHolder consent() {
        return consentSettings();
    }

    public boolean isSessionTimedOut(long now) {
        return now - this.lastActivity.get() > SESSION_TIMEOUT_MILLIS;
    }
}

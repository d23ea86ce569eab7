package app.dispatch;

import android.content.Context;

import common.LongPreference;

/**
 * Stand-in for the upload preferences of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses: the
 * time measurement first started on this device.
 */
public class SessionPrefs extends SessionPart {
    public final LongPreference firstStartTime;

    public SessionPrefs(MeasurementSession session) {
        super(session);
        this.firstStartTime = new LongPreference(session.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE), "first_open_time", 0L);
    }
}

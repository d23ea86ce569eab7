/*
 * Supplies session settings from the app's manifest meta-data, which is read once in the
 * constructor. Each getter returns null when its key is absent, leaving the choice of default to
 * the caller. refresh returns Unit without touching the bundle.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import core.Unit;
import coroutines.Continuation;
import app.theme.ThemeHelper;
import time.Duration;
import time.TimeUnit;

public final class SessionMetaDataConfig implements SessionConfigProvider {

    private static final String FIREBASE_SESSIONS_ENABLED = "firebase_sessions_enabled";
    private static final String FIREBASE_SAMPLING_RATE = "firebase_sessions_sampling_rate";
    private static final String FIREBASE_RESTART_TIMEOUT = "firebase_sessions_sessions_restart_timeout";

    public final Bundle sessionMetaData;

    public SessionMetaDataConfig(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            // Missing meta-data becomes Bundle.EMPTY, so the getters never need a null check.
            sessionMetaData = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable t) {
            // rethrows the lookup failure without declaring it
            throw sneakyThrow(t);
        }
    }

    @Override
    public final Boolean getSessionEnabled() {
        return sessionMetaData.containsKey(FIREBASE_SESSIONS_ENABLED)
                ? Boolean.valueOf(sessionMetaData.getBoolean(FIREBASE_SESSIONS_ENABLED))
                : null;
    }

    @Override
    public final Double getSamplingRate() {
        return sessionMetaData.containsKey(FIREBASE_SAMPLING_RATE)
                ? Double.valueOf(sessionMetaData.getDouble(FIREBASE_SAMPLING_RATE))
                : null;
    }

    @Override
    public final Duration getRestartTimeout() {
        if (sessionMetaData.containsKey(FIREBASE_RESTART_TIMEOUT)) {
            // The value is read as an int of seconds, so 1800 becomes a Duration of 30 minutes.
            long timeout = ThemeHelper.toDuration(sessionMetaData.getInt(FIREBASE_RESTART_TIMEOUT), TimeUnit.SECONDS);
            return new Duration(timeout);
        }
        return null;
    }

    @Override
    public final Object refresh(Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * The cast to T is unchecked because of generic erasure, so any Throwable is thrown without
     * the caller declaring it. The RuntimeException return type only lets callers write throw in
     * front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

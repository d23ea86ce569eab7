package app.dispatch;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import interceptor.EventInterceptor;

import session.SessionComponent;

/**
 * Stand-in for the app-facing part of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses. It
 * records the collection switch and the event interceptor; events it is given are dropped.
 */
public class MeasurementFrontend implements SessionComponent {
    public final AppMeasurementService core;
    public final PreferenceStore store;
    public final MeasurementService remote;
    public EventInterceptor eventInterceptor;
    public Boolean enabled;

    public MeasurementFrontend(AppMeasurementService core, PreferenceStore store, MeasurementService remote) {
        this.core = core;
        this.store = store;
        this.remote = remote;
    }

    public SessionComponent sessionComponent() {
        return this;
    }

    public void setEnabled(Boolean enabled, boolean fromApp) {
        this.enabled = enabled;
    }

    public MeasurementService remoteService() {
        return this.remote;
    }

    public void logInternal(String origin, String name, Bundle params) {
    }

    public void checkThread() {
    }

    public void checkActive() {
    }

    @Override
    public ConfigFlags config() {
        return this.core.config;
    }

    @Override
    public PreferenceStore storage() {
        return this.store;
    }

    @Override
    public AppLogger log() {
        return this.core.logger;
    }

    @Override
    public Clock clock() {
        return DefaultClock.getInstance();
    }
}

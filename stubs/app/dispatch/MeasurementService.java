package app.dispatch;

import android.content.Context;

/**
 * Stand-in for the client side of the Firebase Analytics measurement service connection
 * (play-services-measurement, which no registry here serves), under the name the code uses. There
 * is no service to bind here, so remote stays null and a reconnect finds nothing.
 */
public class MeasurementService {
    public final Context context;
    public final AppLogger logger;
    public TriggerUriStore remote;

    public MeasurementService(Context context, AppLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public Context context() {
        return this.context;
    }

    public AppLogger log() {
        return this.logger;
    }

    public void checkThread() {
    }

    /**
     * Runs after each call made on remote.
     */
    public void afterRemoteCall() {
    }

    public void reconnect() {
        this.logger.verbose.log("No measurement service to connect to");
    }

    public void refreshConsent(boolean force) {
    }
}

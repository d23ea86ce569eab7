package app.measurement;

import android.os.Bundle;

/**
 * Stand-in for the measurement client's queued "log event" task (Firebase Analytics internals,
 * which no registry here serves), under the name the code uses. It keeps the event; there is no
 * measurement service here to send it to, so running it drops it.
 */
public final class LogEventTask implements Runnable {
    public final MeasurementClient client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
    }
}

package app.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the app-level preferences of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public class MeasurementPrefs {
    public final AtomicBoolean deepLinkFetched = new AtomicBoolean();
}

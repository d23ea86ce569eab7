package app.dispatch;

/**
 * Stand-in for the measurement service (Firebase Analytics internals, which no registry here
 * serves), under the name the code uses. Its parts: its log, its config, its worker and its
 * preferences; the frontend and the event builder are set by whoever builds the service. There is
 * no measurement backend in this build, so it keeps no events or trigger URIs of its own.
 */
public final class AppMeasurementService {
    public final AppLogger logger = new AppLogger();
    public final ConfigFlags config = new ConfigFlags();
    public final TriggerEventHandler scheduler = new TriggerEventHandler();
    public final MeasurementPrefs prefs = new MeasurementPrefs();
    public MeasurementFrontend frontend;
    public EventBuilder eventBuilder;

    /**
     * Fails when a part the caller needs was never made.
     */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Hands stored trigger URIs on once the platform says triggers are available. None are ever
     * stored here, so this only logs.
     */
    public final void sendTriggers() {
        logger.verbose.log("No trigger URIs to send");
    }
}

package crashlog;

/**
 * Keeps the log of the current session; MultiTaskCallback writes analytics events into it through
 * timer.
 */
public class CrashLogger {
    public final SessionTimer timer;

    public CrashLogger(SessionTimer timer) {
        this.timer = timer;
    }
}

package crashlog;

/**
 * The session a log belongs to: when it started, and the worker that writes its log lines.
 */
public class SessionTimer {
    public final long startTime;
    public final LogWorker worker;

    public SessionTimer(long startTime, LogWorker worker) {
        this.startTime = startTime;
        this.worker = worker;
    }

    /**
     * Logs a state update of the session, at its time since the session started.
     */
    public static void handle(SessionTimer timer, Object update) {
        long elapsed = System.currentTimeMillis() - timer.startTime;
        timer.worker.executor.submit(new LogTask(timer.worker, elapsed, String.valueOf(update)));
    }
}

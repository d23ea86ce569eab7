/*
 * The time and message are fixed when the task is queued, so the line keeps those values even if
 * the worker runs it later.
 */
package crashlog;

/**
 * Writes one log line on the worker's thread.
 */
public class LogTask implements Runnable {
    public final LogWorker worker;
    public final long time;
    public final String message;

    public LogTask(LogWorker worker, long time, String message) {
        this.worker = worker;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        worker.write(time, message);
    }
}

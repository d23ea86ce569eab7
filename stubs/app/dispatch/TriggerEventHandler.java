package app.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement worker (Firebase Analytics internals, which no registry here
 * serves), under the name the code uses. It runs posted tasks one after another on its own thread.
 */
public final class TriggerEventHandler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void post(Runnable task) {
        worker.execute(task);
    }
}

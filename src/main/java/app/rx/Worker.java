package app.rx;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs scheduled tasks one at a time and in the order they were scheduled, even on an executor
 * with several threads.
 */
public final class Worker {
    private final Executor executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    public Worker(Executor executor) {
        this.executor = executor;
    }

    public void schedule(Runnable task) {
        synchronized (this) {
            queue.add(task);
            if (draining) {
                return;
            }
            draining = true;
        }
        executor.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (this) {
                task = queue.poll();
                if (task == null) {
                    draining = false;
                    return;
                }
            }
            task.run();
        }
    }
}

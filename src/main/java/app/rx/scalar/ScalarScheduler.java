package app.rx.scalar;

import app.rx.Scheduler;

/**
 * Runs each task at once on the calling thread, so work observed on it needs no thread hop.
 */
public final class ScalarScheduler implements Scheduler {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}

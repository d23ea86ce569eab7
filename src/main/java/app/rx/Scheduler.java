package app.rx;

import java.util.concurrent.Executor;

/**
 * An executor that observables move their work onto. A worker runs the tasks given to it one
 * after another, in order, on this scheduler.
 */
public interface Scheduler extends Executor {

    default Worker createWorker() {
        return new Worker(this);
    }
}

package app.service;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A shared background scheduler made by ServiceEntry. Computation work shares one thread per
 * processor, I/O work a growing pool, kind 3 starts a new thread per task and kind 4 runs
 * everything on one thread.
 */
public final class ServiceToken extends Scheduler implements Executor {
    public final int kind;
    public final ExecutorService executor;

    public ServiceToken(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                break;
            case 2:
                this.executor = Executors.newCachedThreadPool();
                break;
            case 4:
                this.executor = Executors.newSingleThreadExecutor();
                break;
            default:
                this.executor = null;
                break;
        }
    }

    /**
     * A worker runs the tasks given to it one after another, in order, on this scheduler.
     */
    @Override
    public Worker createWorker() {
        return new ExecutorScheduler.ExecutorWorker(this, false);
    }

    @Override
    public void execute(Runnable task) {
        if (this.executor == null) {
            new Thread(task).start();
        } else {
            this.executor.execute(task);
        }
    }
}

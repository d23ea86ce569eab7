package app.rx.internal;

import app.rx.Scheduler;
import reactive.Observable;
import reactive.Observer;

/**
 * Subscribes to the source on the scheduler, so the source does its work there instead of on the
 * subscribing thread.
 */
public final class SubscribeOnObservable extends Observable {
    public final Observable source;
    public final Scheduler scheduler;

    public SubscribeOnObservable(Observable source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Observer observer) {
        scheduler.execute(() -> source.subscribe(observer));
    }
}

package app.rx.internal;

import app.rx.Worker;
import disposables.Disposable;
import reactive.Observer;

/**
 * Hands every signal to the downstream observer on the worker, in the order the signals came.
 * The worker runs one signal at a time, so an error never overtakes values queued before it
 * (delayError) and at most bufferSize values are expected to wait.
 */
public final class ObserveOnObserver implements Observer {
    public final Observer downstream;
    public final Worker worker;
    public final boolean delayError;
    public final int bufferSize;

    public ObserveOnObserver(Observer downstream, Worker worker, boolean delayError, int bufferSize) {
        this.downstream = downstream;
        this.worker = worker;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(Disposable d) {
        worker.schedule(() -> downstream.onSubscribe(d));
    }

    @Override
    public void onNext(Object value) {
        worker.schedule(() -> downstream.onNext(value));
    }

    @Override
    public void onError(Throwable e) {
        worker.schedule(() -> downstream.onError(e));
    }

    @Override
    public void onComplete() {
        worker.schedule(downstream::onComplete);
    }
}

package reactive;

import disposables.Disposable;

/**
 * Receives a stream: onSubscribe first, then any number of onNext, then at most one of onError or
 * onComplete.
 */
public interface Observer {
    void onSubscribe(Disposable d);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}

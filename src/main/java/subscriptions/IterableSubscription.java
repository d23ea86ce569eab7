package subscriptions;

import java.util.Iterator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The subscription of a stream over an iterable. The emitting loop reads disposed before and after
 * every item; fused is set when a consumer takes the items from the iterator itself.
 */
public final class IterableSubscription implements Disposable {
    public final Observer observer;
    public final Iterator iterator;
    public volatile boolean disposed;
    public boolean fused;

    public IterableSubscription(Observer observer, Iterator iterator) {
        this.observer = observer;
        this.iterator = iterator;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}

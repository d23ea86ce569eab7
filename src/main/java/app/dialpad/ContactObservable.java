/*
 * An RxJava Observable whose behaviour depends on which constructor built it. Built from a
 * DialpadFragment (mode 0), it hands the result of readContacts to the observer as a single item.
 * Built from an ArrayList (mode 1), it emits each element in order and then completes. In mode 1,
 * IterableSubscription acts as the Disposable and carries the iterator and the disposed flag that
 * the push loop checks.
 */
package app.dialpad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import subscriptions.IterableSubscription;

public final class ContactObservable extends Observable {
    /**
     * The casts in subscribeActual depend on this pairing from the constructors. Mode 0 always
     * holds a DialpadFragment and mode 1 an ArrayList.
     */
    public final int mode;
    public final Object source;

    public ContactObservable(ArrayList arrayList) {
        super();
        this.mode = 1;
        this.source = arrayList;
    }

    // mode 0 emits the fragment's contacts once; any other mode emits each element of the list
    @Override
    protected final void subscribeActual(Observer observer) {
        switch (this.mode){
            case 0: {
                try {
                    // Mode 0 calls onNext, or onError if reading fails. It never calls onSubscribe
                    // or onComplete.
                    observer.onNext(((DialpadFragment)this.source).readContacts());
                } catch (Exception e) {
                    e.printStackTrace();
                    observer.onError(e);
                }
                break;
            }
            default: {
                // EmptyDisposable is passed to onSubscribe when there is nothing to cancel, which
                // happens when obtaining the iterator fails or the list is empty.
                EmptyDisposable signal = EmptyDisposable.INSTANCE;
                Iterator iterator;
                boolean hasNext = false;
                try {
                    iterator = ((Iterable)this.source).iterator();
                    hasNext = iterator.hasNext();
                } catch (Throwable ex) {
                    // throwIfFatal rethrows fatal errors such as VirtualMachineError. Other
                    // failures reach onError only after onSubscribe, so in this branch the
                    // observer sees onSubscribe first.
                    Exceptions.throwIfFatal(ex);
                    observer.onSubscribe(signal);
                    observer.onError(ex);
                    return;
                }
                // An empty list gives onSubscribe followed by onComplete, with no onNext.
                if (!hasNext) {
                    observer.onSubscribe(signal);
                    observer.onComplete();
                } else {
                    IterableSubscription subscription = new IterableSubscription(observer, iterator);
                    observer.onSubscribe(subscription);
                    // If fused is set during onSubscribe, the push loop below is skipped entirely.
                    if (subscription.fused) {
                        break;
                    }

                    Iterator items = subscription.iterator;
                    Observer downstream = subscription.observer;
                    // For the list [a, b]: onNext(a), hasNext is true, onNext(b), hasNext is
                    // false, then onComplete. The disposed flag is checked before each next() and
                    // after each onNext, so a dispose from the observer stops emission at once.
                    while (true) {
                        if (subscription.disposed) {
                            return;
                        }

                        Object item;
                        try {
                            item = items.next();
                            // A null element ends the stream with a NullPointerException through
                            // onError instead of being emitted.
                            Objects.requireNonNull(item, "The iterator returned a null value");
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            downstream.onError(e);
                            return;
                        }
                        downstream.onNext(item);
                        if (subscription.disposed) {
                            return;
                        }
                        boolean more;
                        try {
                            more = subscription.iterator.hasNext();
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            downstream.onError(e);
                            return;
                        }
                        if (!more) {
                            break;
                        }
                    }
                    // No onComplete is sent once the subscription is disposed, even if the
                    // iterator ran out.
                    if (!subscription.disposed) {
                        downstream.onComplete();
                    }
                }
                break;
            }
        }
    }

    public ContactObservable(DialpadFragment fragment) {
        super();
        this.mode = 0;
        this.source = fragment;
    }
}

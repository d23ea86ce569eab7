package app.rx.internal;

import java.util.function.Function;

import reactive.Observable;
import reactive.Observer;

/**
 * Maps one value to the observable the mapper returns for it, and subscribes the observer to that
 * observable. A mapper that throws, or returns null, ends the stream with onError.
 */
public final class CallbackObservable extends Observable {
    public final Function mapper;
    public final Object value;

    public CallbackObservable(Function mapper, Object value) {
        this.mapper = mapper;
        this.value = value;
    }

    @Override
    public void subscribe(Observer observer) {
        Observable source;
        try {
            source = (Observable) mapper.apply(value);
            if (source == null) {
                throw new NullPointerException("The mapper returned a null Observable");
            }
        } catch (Throwable e) {
            errors.CallTypeMapper.throwIfFatal(e);
            observer.onSubscribe(disposables.CompletionSignal.INSTANCE);
            observer.onError(e);
            return;
        }
        source.subscribe(observer);
    }
}

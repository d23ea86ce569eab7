package reactive;

/**
 * A source that pushes its values to an Observer once one subscribes: onSubscribe first, then
 * the values, then onComplete or onError.
 */
public abstract class Observable {

    public abstract void subscribe(Observer observer);
}

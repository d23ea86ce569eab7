package disposables;

/**
 * Handed to an observer in onSubscribe; dispose() asks the source to stop emitting.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}

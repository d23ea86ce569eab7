package disposables;

/**
 * The subscription sent to an observer whose stream ends at once (empty or failed), so there is
 * nothing to dispose.
 */
public enum CompletionSignal implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}

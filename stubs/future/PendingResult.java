package future;

/**
 * Stand-in for the simple future of the async HTTP client internals (AndroidAsync, which the code
 * carries only in part), under the name the code uses: it can be failed once with an error.
 */
public class PendingResult {
    public Exception error;

    /**
     * Stores the error unless the result is already settled; true when it was stored.
     */
    public synchronized boolean setError(Exception error) {
        if (this.error != null) {
            return false;
        }
        this.error = error;
        return true;
    }
}

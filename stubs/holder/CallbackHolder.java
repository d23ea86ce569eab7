package holder;

/**
 * Stand-in for the pending DNS lookup of the async HTTP client internals (AndroidAsync, which the
 * code carries only in part), under the name the code uses: the callback its result goes to.
 */
public class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}

package viewcompat;

/**
 * Stand-in for the request-resolving step of the Ion HTTP library's request builder (Ion internals,
 * which the code carries only in part), under the name the code uses: the future that gets a
 * failure (owner), the resolved response (result) and the step that goes on with it (onReady).
 */
public class MeasurementTask {
    public final Object owner;
    public final Runnable onReady;
    public Object result;

    public MeasurementTask(Object owner, Runnable onReady) {
        this.owner = owner;
        this.onReady = onReady;
    }
}

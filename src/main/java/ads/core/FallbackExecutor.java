/*
 * Executor that forwards each task to the primary executor and, if that executor rejects it,
 * records the RejectedExecutionException on the fallback future instead of throwing.
 */
package ads.core;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {

    public final Executor primary;
    public final TaskFuture fallback;

    @Override
    public final void execute(Runnable runnable) {
        try {
            primary.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The rejected task itself is not run.
            fallback.setException(e);
        }
    }

    public FallbackExecutor(Executor executor, ResultTask resultTask) {
        this.primary = executor;
        this.fallback = resultTask;
    }
}

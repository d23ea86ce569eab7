/*
 * Future that runs its work through a TaskRunner built from either a Callable or an AsyncSupplier.
 * run hands control to the runner, and afterDone interrupts it when the future was cancelled with
 * interruption. Both methods then null the volatile delegate, so a second run does nothing and
 * pendingDescription falls back to the base text.
 */
package ads.core;

import ads.text.TextHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class InterruptibleFutureTask extends BaseFuture implements RunnableFuture {
    public volatile TaskRunner delegate;

    @Override
    public final String pendingDescription() {
        InterruptibleTask task = this.delegate;
        if (task != null) {
            return TextHelper.join("task=[", task.toString(), "]");
        }
        return super.pendingDescription();
    }

    @Override
    public final void afterDone() {
        InterruptibleTask task;
        Object obj = this.value;
        // Interrupt the running task only when the future was cancelled with interruption.
        if ((obj instanceof Cancellation) && ((Cancellation) obj).interrupted && (task = this.delegate) != null) {
            task.interruptTask();
        }
        // Dropping the runner here releases it once the future has finished, whether by
        // completing, failing or being cancelled.
        this.delegate = null;
    }

    @Override
    public final void run() {
        InterruptibleTask task = this.delegate;
        if (task != null) {
            task.run();
        }
        this.delegate = null;
    }

    public InterruptibleFutureTask(AsyncSupplier supplier) {
        this.delegate = new TaskRunner(this, supplier);
    }

    public InterruptibleFutureTask(Callable callable) {
        this.delegate = new TaskRunner(this, callable);
    }
}

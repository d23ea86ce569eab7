/*
 * Callback handed to a waiter's tryResume. When invoked, it releases the semaphore using the
 * waiter's state, and in any mode except 0 it first writes that state into the semaphore through
 * its stateUpdater. The generic invoke returns VoidResult.INSTANCE so the object can serve as a
 * function value.
 */
package app.sync;

import app.lambda.LambdaImpl;
import app.result.VoidResult;

import app.function.CancelLongClickListener;

public final class ResumeAction extends LambdaImpl implements CancelLongClickListener {
    public final int mode;
    public final SemaphoreImpl semaphore;
    public final WaiterDelegate waiter;

    public ResumeAction(SemaphoreImpl semaphoreImpl, WaiterDelegate waiterDelegate, int i) {
        super(1);
        this.mode = i;
        this.semaphore = semaphoreImpl;
        this.waiter = waiterDelegate;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches route to invoke(Throwable), which branches on mode again; an argument that
        // is not a Throwable throws ClassCastException.
        switch (this.mode) {
            case 0:
                invoke((Throwable) obj);
                break;
            default:
                invoke((Throwable) obj);
                break;
        }
        return VoidResult.INSTANCE;
    }

    // Mode 0 only releases; other modes store the waiter's state first.
    public final void invoke(Throwable th) {
        switch (this.mode) {
            case 0:
                this.semaphore.release(this.waiter.state);
                return;
            default:
                SemaphoreImpl.stateUpdater.set(this.semaphore, this.waiter.state);
                this.semaphore.release(this.waiter.state);
                return;
        }
    }
}

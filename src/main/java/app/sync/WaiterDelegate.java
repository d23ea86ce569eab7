/*
 * Wraps a TaskOwner waiter for a SemaphoreImpl. Cancel, getContext, onFailure, completeResume and
 * resumeWith pass straight to the waiter. tryResume adds a mode-1 ResumeAction as the cancellation
 * callback, and stores this delegate's state in the semaphore when the resume succeeds.
 */
package app.sync;

import app.context.TaskContext;
import app.result.VoidResult;
import app.symbol.SemaphoreToken;
import app.task.SlotWaiter;
import app.task.TaskOwner;
import app.task.TaskSource;

import app.segment.SpeedDialCallListener;

import app.function.CancelLongClickListener;

public final class WaiterDelegate implements TaskSource, SlotWaiter {
    public final SemaphoreImpl semaphore;
    /**
     * Final and assigned null here, so every state store and release made through this delegate or
     * its ResumeAction uses null.
     */
    public final Object state = null;
    public final TaskOwner waiter;

    public WaiterDelegate(SemaphoreImpl semaphoreImpl, TaskOwner taskOwner) {
        this.semaphore = semaphoreImpl;
        this.waiter = taskOwner;
    }

    @Override
    public final void cancel(SpeedDialCallListener segment, int index) {
        this.waiter.cancel(segment, index);
    }

    @Override
    public final TaskContext getContext() {
        return this.waiter.context;
    }

    @Override
    public final boolean onFailure(Throwable th) {
        return this.waiter.onFailure(th);
    }

    @Override
    public final void completeResume(Object obj) {
        this.waiter.completeResume(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.waiter.resumeWith(obj);
    }

    @Override
    public final SemaphoreToken tryResume(Object obj, CancelLongClickListener cancelLongClickListener) {
        SemaphoreImpl semaphoreImpl = this.semaphore;
        ResumeAction resumeAction = new ResumeAction(semaphoreImpl, this, 1);
        // The cast requires a VoidResult; any other object throws ClassCastException before the
        // waiter is touched.
        SemaphoreToken token = this.waiter.tryResume((VoidResult) obj, resumeAction);
        // A non-null token means the waiter accepted the resume; a null token leaves the semaphore
        // unchanged and is returned as is.
        if (token != null) {
            SemaphoreImpl.stateUpdater.set(semaphoreImpl, this.state);
        }
        return token;
    }
}

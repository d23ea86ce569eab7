/*
 * Segment whose slot count comes from SemaphoreConfig.segmentSize, which getSegmentSize also
 * reports. Cancelling marks the slot before the base class runs its onSlotCancelled handling.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import app.segment.SpeedDialCallListener;
import app.symbol.SemaphoreToken;

import app.context.TaskContext;

public final class SemaphoreSegment extends SpeedDialCallListener {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        this.slots = new AtomicReferenceArray(SemaphoreConfig.segmentSize);
    }

    @Override
    public final void cancelSlot(int i, TaskContext context) {
        SemaphoreToken token = SemaphoreConfig.cancelled;
        this.slots.set(i, token);
        onSlotCancelled();
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConfig.segmentSize;
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}

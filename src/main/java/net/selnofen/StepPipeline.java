/*
 * Buffers incoming bytes from a ChannelController and feeds them to a queue of ParseSteps in
 * order.
 */
package net.selnofen;

import callback.SuccessCallback;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;

public final class StepPipeline implements SuccessCallback {
    static {
        new Hashtable<>();
    }

    public final ByteOrder byteOrder;
    public final ByteBufferQueue buffer;
    public final LinkedList<ParseStep> steps = new LinkedList<ParseStep>();
    public final ArrayList<ParseStep> collected = new ArrayList<>();

    public StepPipeline(ChannelController in) {
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        this.buffer = new ByteBufferQueue();
        in.register(this);
    }

    @Override
    public final void onSuccess(ChannelController in, ByteBufferQueue bb) {
        bb.transferTo(buffer);
        // A step runs only once its minimum length is buffered, and the big-endian byte order is
        // reapplied before each step.
        while (steps.size() > 0 && buffer.available >= steps.peek().length) {
            buffer.byteOrder = byteOrder;
            ParseStep next = steps.poll().process(in, buffer);
            // A returned step goes back to the front, so a DelimiterStep that is still waiting
            // blocks the steps after it.
            if (null != next) steps.addFirst(next);
        }
        // Once every step has finished, leftover bytes go back to the caller's queue.
        if (steps.size() == 0) buffer.transferTo(bb);
    }
}

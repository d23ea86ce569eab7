/*
 * Collects bytes up to a zero delimiter from a ByteBufferQueue and hands them to a
 * SuccessCallback.
 */
package net.selnofen;

import callback.SuccessCallback;
import app.fab.MultiTaskCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DelimiterStep extends ParseStep {
    public final byte delimiter;
    public final SuccessCallback sink;

    public DelimiterStep(MultiTaskCallback sink) {
        // Length 1 lets StepPipeline run this step as soon as one byte is buffered.
        super(1);
        this.delimiter = 0;
        this.sink = sink;
    }

    @Override
    public final ParseStep process(ChannelController in, ByteBufferQueue bb) {
        ByteBufferQueue res = new ByteBufferQueue();
        // Starts as true, so an empty queue sends the sink an empty result and the step finishes.
        boolean found = true;
        while (bb.size() > 0) {
            ByteBuffer chunk = bb.poll();
            ((Buffer) chunk).mark();
            int skip = 0;
            while (chunk.remaining() > 0) {
                // Scans from the marked position, and the reset below restores it. For bytes 41 42
                // 00 43, skip becomes 2 and the scan stops on the zero.
                found = chunk.get() == delimiter;
                if (found) break;
                skip++;
            }
            ((Buffer) chunk).reset();
            // A chunk without the delimiter goes whole to the result.
            if (!found) {
                res.append(chunk);
                continue;
            }
            // put the chunk back, hand over everything before the delimiter, then drop the
            // delimiter itself
            bb.addFirst(chunk);
            bb.moveTo(res, skip);
            bb.takeBytes(1).get();
            bb.available --;
            break;
        }
        sink.onSuccess(in, res);
        // Returning this keeps the step at the head of the pipeline until a delimiter arrives.
        return found ? null : this;
    }
}

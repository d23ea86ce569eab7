/*
 * Reads exactly length bytes from a ByteBufferQueue into a new array and passes it to a
 * ChunkConsumer.
 */
package net.selnofen;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public final class FixedLengthStep extends ParseStep {
    public final Object consumer;

    public FixedLengthStep(int length, ChunkConsumer consumer) {
        super(length);
        // Runs after super, so a zero or negative length fails only once the base is set.
        if (length <= 0) throw new IllegalArgumentException("length should be > 0");
        this.consumer = consumer;
    }

    @Override
    public final ParseStep process(ChannelController in, ByteBufferQueue bb) {
        int length = this.length;
        byte[] data = new byte[ length ];
        // StepPipeline calls this only when enough bytes are available, but a direct call with
        // fewer bytes fails here.
        if (bb.available < length) throw new IllegalArgumentException("length");
        int offset = 0;
        int remaining = length;
        // copy chunk by chunk, recycling every chunk that has been drained
        while (remaining > 0) {
            ArrayDeque<ByteBuffer> list = bb.chunks;
            ByteBuffer chunk = list.peek();
            int count = Math.min(chunk.remaining(), remaining);
            chunk.get(data, offset, count);
            remaining -= count;
            offset += count;
            // For length 5 and chunks of 3 and 4 bytes, the first chunk is drained and recycled,
            // and the second keeps 2 bytes.
            if (chunk.remaining() == 0) {
                list.removeFirst();
                ByteBufferQueue.recycle(chunk);
            }
        }
        bb.available -= length;
        ((ChunkConsumer)consumer).accept(data);
        // Null tells the pipeline the step is done.
        return null;
    }
}

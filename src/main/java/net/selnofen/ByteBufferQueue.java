package net.selnofen;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

/**
 * A queue of byte buffers read from a channel. `available` counts the unread bytes of all queued
 * buffers; the parse steps read through it and hand the rest on with moveTo and transferTo.
 * Drained buffers go back to a small pool through recycle.
 */
public final class ByteBufferQueue {
    private static final ArrayDeque<ByteBuffer> pool = new ArrayDeque<>();
    private static final int POOL_SIZE = 16;

    public final ArrayDeque<ByteBuffer> chunks = new ArrayDeque<>();
    public int available;
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    /**
     * Returns a drained buffer to the pool; direct and read-only buffers are left to the GC.
     */
    public static void recycle(ByteBuffer buffer) {
        if (buffer == null || buffer.isDirect() || buffer.isReadOnly()) return;
        synchronized (pool) {
            if (pool.size() < POOL_SIZE) {
                buffer.clear();
                pool.addLast(buffer);
            }
        }
    }

    /**
     * A buffer with room for at least size bytes, from the pool when one is big enough.
     */
    public static ByteBuffer obtain(int size) {
        synchronized (pool) {
            for (ByteBuffer buffer : pool) {
                if (buffer.capacity() >= size) {
                    pool.remove(buffer);
                    return buffer;
                }
            }
        }
        return ByteBuffer.allocate(size);
    }

    /** The number of queued buffers. */
    public int size() {
        return chunks.size();
    }

    /** Takes the first buffer off the queue, or null when it is empty. */
    public ByteBuffer poll() {
        ByteBuffer buffer = chunks.pollFirst();
        if (buffer != null) available -= buffer.remaining();
        return buffer;
    }

    public void append(ByteBuffer buffer) {
        // Empty buffers are not queued.
        if (buffer.remaining() <= 0) {
            recycle(buffer);
            return;
        }
        chunks.addLast(buffer);
        available += buffer.remaining();
    }

    /** Puts a buffer back in front of the queue. */
    public void addFirst(ByteBuffer buffer) {
        chunks.addFirst(buffer);
        available += buffer.remaining();
    }

    /**
     * Moves the first length bytes to target, splitting the buffer where the count ends.
     */
    public void moveTo(ByteBufferQueue target, int length) {
        if (available < length) throw new IllegalArgumentException("length");
        int moved = 0;
        while (moved < length) {
            ByteBuffer buffer = chunks.removeFirst();
            int remaining = buffer.remaining();
            if (moved + remaining > length) {
                int part = length - moved;
                ByteBuffer head = obtain(part);
                head.limit(part);
                buffer.get(head.array(), head.arrayOffset(), part);
                target.append(head);
                chunks.addFirst(buffer);
                moved += part;
                break;
            }
            target.append(buffer);
            moved += remaining;
        }
        available -= length;
    }

    /**
     * Returns a buffer holding the next length bytes, in the queue's byte order. The bytes stay
     * counted in `available` until the caller has read them.
     */
    public ByteBuffer takeBytes(int length) {
        if (available < length) throw new IllegalArgumentException("length");
        ByteBuffer first = chunks.peekFirst();
        if (first != null && first.remaining() >= length) return first.order(byteOrder);
        // The bytes span several buffers: they are joined into one that replaces them.
        ByteBuffer joined = obtain(length);
        joined.limit(length);
        int copied = 0;
        while (copied < length) {
            ByteBuffer buffer = chunks.removeFirst();
            int count = Math.min(length - copied, buffer.remaining());
            buffer.get(joined.array(), joined.arrayOffset() + copied, count);
            copied += count;
            if (buffer.remaining() == 0) recycle(buffer); else chunks.addFirst(buffer);
        }
        chunks.addFirst(joined);
        return joined.order(byteOrder);
    }

    /** Moves every queued buffer to the end of target. */
    public void transferTo(ByteBufferQueue target) {
        while (!chunks.isEmpty()) target.append(chunks.removeFirst());
        available = 0;
    }

    /** Recycles every queued buffer and empties the queue. */
    public void clear() {
        while (!chunks.isEmpty()) recycle(chunks.removeFirst());
        available = 0;
    }
}

package framing;

import net.selnofen.ByteBufferQueue;

/**
 * Sends the queued bytes over a connection, on the thread that owns it.
 */
public interface FrameSender {
    void send(ByteBufferQueue data);
}

package net.selnofen;

/**
 * A sink for outgoing data. write consumes what it can of the queue; bytes still in it afterwards
 * were not written yet.
 */
public interface ChannelWriter {
    void write(ByteBufferQueue queue);
}

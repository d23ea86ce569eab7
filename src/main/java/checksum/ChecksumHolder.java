package checksum;

import callback.SuccessCallback;

import net.selnofen.ChannelController;
import net.selnofen.ErrorSink;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

/**
 * Running CRC32 of a gzip stream. While headerPending is set the header is still being checked;
 * once it passes, the rest of the channel's data goes to dataCallback. Failures go to errorSink.
 */
public class ChecksumHolder {
    public final CRC32 crc = new CRC32();
    public boolean headerPending = true;
    public ErrorSink errorSink;
    public SuccessCallback dataCallback;

    /**
     * The first two bytes of src as a short in the given byte order.
     */
    public static short readShort(byte[] src, ByteOrder order) {
        return ByteBuffer.wrap(src, 0, 2).order(order).getShort();
    }

    public void reportError(Exception e) {
        if (errorSink != null) {
            errorSink.report(e);
        }
    }

    /**
     * Hands the channel's further data to dataCallback.
     */
    public void continueWith(ChannelController channel) {
        if (dataCallback != null) {
            channel.register(dataCallback);
        }
    }
}

/*
 * Mutable holder pairing a key reader and a time source with a BitBuffer built over a fresh
 * 64-byte array, plus closed, finished and failed flags.
 */
package ads.core;

public final class CipherState {
    public boolean closed;
    public final BitBuffer block;
    public final PayloadReader key;
    public final TimeSource nonceSource;
    public boolean finished;
    public boolean failed;

    public CipherState(PayloadReader key, TimeSource nonceSource) {
        this.key = key;
        this.nonceSource = nonceSource;
        this.block = new BitBuffer(64, new byte[64]);
    }
}

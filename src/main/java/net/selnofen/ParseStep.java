/*
 * A parse step that needs at least length bytes before it runs.
 */
package net.selnofen;

public abstract class ParseStep {
    public final int length;

    public ParseStep(int length) {
        this.length = length;
    }

    /**
     * Returns the step to run next, or null when finished.
     */
    public abstract ParseStep process(ChannelController in, ByteBufferQueue bb);
}

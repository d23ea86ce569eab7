/*
 * Holds the mutable state of one parse: a fixed 8-byte buffer and reusable helpers alongside the
 * pending header, element counters and stream position.
 */
package ads.core;

import java.util.ArrayDeque;

public final class ReadState {

    public final byte[] buffer = new byte[8];
    public final ArrayDeque queue = new ArrayDeque();
    public final ScratchReader scratch = new ScratchReader();
    public ElementProcessor pendingHeader;
    public int elementCount;
    public int elementSize;
    public long position;
}

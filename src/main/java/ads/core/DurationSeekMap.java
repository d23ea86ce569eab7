/*
 * Seek index that can also give the time at a byte position and the offset where stream data ends.
 */
package ads.core;

public interface DurationSeekMap extends SeekIndex {
    long getDataEndPosition();

    long getTimeUs(long position);
}

/*
 * Seek index that treats the stream as constant bitrate. It turns a time into a byte offset by
 * linear interpolation over the payload range held by the PageSeeker, and it computes the duration
 * from that seeker's sample count and the decoder's sample rate.
 */
package ads.core;

import java.math.BigInteger;

public final class ConstantBitrateSeekMap implements SeekIndex {
    public final PageSeeker seekTable;

    public ConstantBitrateSeekMap(PageSeeker seeker) {
        this.seekTable = seeker;
    }

    @Override
    public final long getDurationUs() {
        PageSeeker seekTable = this.seekTable;
        StreamDecoder decoder = seekTable.decoder;
        // For example, 441000 samples at 44100 Hz gives 10000000 µs.
        return seekTable.totalSamples * 1000000L / decoder.sampleRate;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPositionPair getSeekPoints(long timeUs) {
        PageSeeker seekTable = this.seekTable;
        // For example, with sample rate 44100, timeUs 5000000, a payload from 1000 to 1001000 and
        // 441000 samples, the target sample is 220500, the interpolated offset is 501000, and
        // subtracting 30000 gives 471000. A totalSamples of zero makes BigInteger.divide throw
        // ArithmeticException.
        BigInteger targetSample = BigInteger.valueOf(seekTable.decoder.sampleRate * timeUs / 1000000L);
        long endPosition = seekTable.endPosition;
        long startPosition = seekTable.startPosition;
        // Interpolate the byte position, step back 30000 bytes and keep it inside the payload range.
        long position = Math.max(startPosition,
                Math.min(targetSample.multiply(BigInteger.valueOf(endPosition - startPosition)).divide(BigInteger.valueOf(seekTable.totalSamples)).longValue() + startPosition
                + -30000L, endPosition + -1L));
        SeekPosition point;
        // Both members of the pair are the same point, so callers get no bracketing positions.
        return new SeekPositionPair(point = new SeekPosition(timeUs, position), point);
    }
}

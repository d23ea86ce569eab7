/*
 * Extractor that treats a whole stream as one sample of a single track. sniff compares a leading
 * int against the expected value, and init opens a track through track(1024, 4), gives it the MIME
 * type normalized from name and declares the stream unseekable. read then copies data in chunks of
 * up to 1024 bytes until end of input, when it writes one sample's metadata covering every byte
 * counted.
 */
package ads.core;

import java.io.IOException;

import app.measurement.Checks;

public final class ProgressiveExtractor implements Extractor {
    
    public final int expectedValue;
    public final int valueLength;
    public final String name;
    
    /**
     * 1 after init or a restarting seek, 2 once end of input was reached; any other value makes
     * read throw.
     */
    public int state;
    public int bufferedBytes;
    public ExtractorOutput output;
    public TrackOutput trackOutput;
    
    public ProgressiveExtractor(int i, int i2, String str) {
        this.expectedValue = i;
        this.valueLength = i2;
        this.name = str;
    }
    
    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        int i = this.valueLength;
        int i2 = this.expectedValue;
        // Neither constructor value may be -1, or sniff fails the state check.
        Checks.checkState(i2 != -1 && i != -1);
        ParsableBytes bytes = new ParsableBytes(i);
        ((DefaultExtractorInput) input).peekHeader(bytes.data, 0, i, false);
        // The peeked bytes are read as an int and must equal expectedValue exactly for the stream
        // to be accepted.
        return bytes.readInt() == i2;
    }
    
    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
        TrackOutput track = extractorOutput.track(1024, 4);
        this.trackOutput = track;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.mimeType = MimeTypeUtil.normalize(this.name);
        track.format(new TrackFormat(formatBuilder));
        this.output.endTracks();
        this.output.setOutput(new UnseekableMap());
        this.state = 1;
    }
    
    @Override
    public final void seek(long j, long j2) {
        // A seek to 0, or any seek before end of input, restarts the count; a nonzero seek after
        // end of input leaves state 2 in place.
        if (j == 0 || this.state == 1) {
            this.state = 1;
            this.bufferedBytes = 0;
        }
    }
    
    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        int i = this.state;
        if (i != 1) {
            if (i == 2) {
                return -1;
            }
            throw new IllegalStateException();
        }
        TrackOutput track = this.trackOutput;
        track.getClass();
        // sampleData returns -1 at end of input; otherwise it returns the number of bytes
        // appended, which is added to bufferedBytes.
        int b = track.sampleData(input, 1024, true);
        if (b == -1) {
            this.state = 2;
            // All bytes read so far become one sample at time 0 with flags 1; for example reads of
            // 1024, 1024 and 500 bytes give a 2548-byte sample.
            this.trackOutput.sampleMetadata(0L, 1, this.bufferedBytes, 0, null);
            this.bufferedBytes = 0;
        } else {
            this.bufferedBytes += b;
        }
        // 0 asks the caller to keep reading; -1 is returned only on the first call after end of
        // input.
        return 0;
    }
}

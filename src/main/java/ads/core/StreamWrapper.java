/*
 * One class serving several roles chosen by kind and by constructor, each reading source and
 * offset its own way. As an extractor input it forwards reads and peeks to a wrapped input and
 * reports positions shifted back by offset; as an extractor output it forwards tracks and wraps
 * the seek map. Other methods treat source as a list of HTTP responses whose largest
 * content-length is kept in offset, as a string with a non-negative length, as a pending exception
 * with a deadline, or as an event store receiving an offset record inside a database transaction.
 * Calling a method of another role fails the cast on source.
 */
package ads.core;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.measurement.Checks;
import storage.StoreBase;
import util.DatabaseFlagImpl;

public final class StreamWrapper implements ExtractorInput, ExtractorOutput, TransactionCallback {

    /**
     * Selects behavior in the constructors and readContentLength; 5 starts with no source and
     * offset -1, and 1 marks a wrapped input.
     */
    public final int kind;
    public Object source;
    public long offset;

    public StreamWrapper() {
        this.kind = 6;
    }

    public StreamWrapper(int i) {
        this.kind = i;
        if (i != 5) {
            // Every kind other than 5 starts with an empty list as source, ready for
            // readContentLength to drain.
            this.source = new ArrayList();
        } else {
            this.source = null;
            // -1 marks the length as unknown, which hasContentLength reports as false.
            this.offset = -1;
        }
    }

    /**
     * Presents input as if it started at j. The input's current position must be at least j.
     */
    public StreamWrapper(ExtractorInput input, long j) {
        this.kind = 1;
        this.source = input;
        Checks.checkArgument(input.getPosition() >= j);
        this.offset = j;
    }

    public StreamWrapper(Object obj, long j, int i) {
        this.kind = i;
        this.source = obj;
        this.offset = j;
    }

    public StreamWrapper(long j, Object obj, int i) {
        this.kind = i;
        this.offset = j;
        this.source = obj;
    }

    @Override
    public final boolean readHeader(byte[] bArr, int i, int i2, boolean z) throws IOException {
        // The given offset, length and flag are ignored: 8 bytes are requested at index 0 of bArr
        // with the flag true.
        return ((ExtractorInput) this.source).readHeader(bArr, 0, 8, true);
    }

    @Override
    public final boolean peekHeader(byte[] bArr, int i, int i2, boolean z) throws IOException {
        // Peeks likewise ignore the arguments and request 8 bytes at index 0 with the flag true.
        return ((ExtractorInput) this.source).peekHeader(bArr, 0, 8, true);
    }

    /**
     * Skips i bytes of the wrapped input, passing false where the header methods pass true.
     */
    @Override
    public final void skipFully(int i) throws IOException {
        ((DefaultExtractorInput) ((ExtractorInput) this.source)).skipBytes(i, false);
    }

    @Override
    public final void skip(int i) throws IOException {
        ((DefaultExtractorInput) ((ExtractorInput) this.source)).advancePeek(i);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        return ((ExtractorInput) this.source).read(bArr, i, i2);
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) throws IOException {
        ((DefaultExtractorInput) ((ExtractorInput) this.source)).readHeader(bArr, i, i2, false);
    }

    @Override
    public final void peekFully(byte[] bArr, int i, int i2) throws IOException {
        ((DefaultExtractorInput) ((ExtractorInput) this.source)).peekHeader(bArr, i, i2, false);
    }

    @Override
    public final void resetPeek() {
        ((ExtractorInput) this.source).resetPeek();
    }

    @Override
    public final int nextInt() {
        throw null;
    }

    @Override
    public final int peek(byte[] bArr, int i, int i2) {
        throw null;
    }

    @Override
    public final long getPosition() {
        // Shifts the wrapped position back by offset; for example wrapped position 100 with offset
        // 40 reports 60, and peek position and length below shift the same way.
        return ((ExtractorInput) this.source).getPosition() - this.offset;
    }

    @Override
    public final long getPeekPosition() {
        return ((ExtractorInput) this.source).getPeekPosition() - this.offset;
    }

    @Override
    public final long getLength() {
        return ((ExtractorInput) this.source).getLength() - this.offset;
    }

    public final long readContentLength() {
        switch (this.kind) {
            case 3:
                // Kind 3 drains the list: each response is removed after its headers are scanned,
                // so a later call only sees responses added since.
                Iterator iterator = ((ArrayList) this.source).iterator();
                while (iterator.hasNext()) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((HttpResponseInfo) iterator.next()).getHeaders().entrySet()) {
                        try {
                            // Header names match case-insensitively and only the first value of
                            // each content-length header is parsed; offset keeps the maximum, so
                            // lengths 500 and 1200 leave 1200.
                            if ("content-length".equalsIgnoreCase((String) entry.getKey())) {
                                long parseLong = Long.parseLong((String) ((List) entry.getValue()).get(0));
                                this.offset = Math.max(this.offset, parseLong);
                            }
                        } catch (RuntimeException e) {
                            // malformed header values are skipped
                        }
                    }
                    iterator.remove();
                }
                return this.offset;
            default:
                // Other kinds return offset unchanged without touching source.
                return this.offset;
        }
    }

    public final boolean hasContentLength() {
        // Needs both a non-null string source and a non-negative offset; a kind-5 wrapper from the
        // int constructor has neither.
        return ((String) this.source) != null && this.offset >= 0;
    }

    public final void recordFailure(Exception exc) {
        // The first failure is stored with a deadline 100 ms of elapsed realtime ahead; later
        // failures before the deadline are neither thrown nor kept.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (((Exception) this.source) == null) {
            this.source = exc;
            this.offset = elapsedRealtime + 100;
        }
        // Once the deadline passes, the stored failure is thrown with the current one attached as
        // suppressed, and source is reset so the next failure opens a new window; a failure at
        // 1000 ms waits until 1100, and a call at 1120 throws it.
        if (elapsedRealtime >= this.offset) {
            Exception exc2 = (Exception) this.source;
            if (exc2 != exc) {
                exc2.addSuppressed(exc);
            }
            Exception pending = (Exception) this.source;
            this.source = null;
            throw sneakyThrow(pending);
        }
    }

    @Override
    public final TrackOutput track(int i, int i2) {
        return ((ExtractorOutput) this.source).track(i, i2);
    }

    @Override
    public final void endTracks() {
        ((ExtractorOutput) this.source).endTracks();
    }

    @Override
    public final void setOutput(SeekMap seekMap) {
        // The seek map is wrapped together with this wrapper before being handed on, so the
        // downstream output receives the ForwardingSeekMap rather than the original.
        ForwardingSeekMap forwardingSeekMap = new ForwardingSeekMap(this, seekMap, seekMap);
        ((ExtractorOutput) this.source).setOutput(forwardingSeekMap);
    }

    @Override
    public final Object doInTransaction(Object obj) {
        StoreBase store = (EventStore) this.source;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Nothing is written once the store's flag is set; otherwise offset is serialized into an
        // OffsetRecord and inserted under that same offset within the caller's transaction.
        if (!((DatabaseFlagImpl) store.flag).isSet()) {
            long j = this.offset;
            OffsetRecordBuilder builder = OffsetRecord.newBuilder();
            // copyOnWrite comes before the setter so the builder modifies an instance it owns.
            builder.copyOnWrite();
            OffsetRecord.setOffset((OffsetRecord) builder.instance, j);
            byte[] bytes = ((OffsetRecord) builder.build()).toByteArray();
            Checks.prepareDatabase(database, false, false);
            Checks.insertRecord(database, j, bytes);
        }
        return null;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Demultiplexes an MPEG-2 program stream. sniff checks for a pack header followed by a start code.
 * init stores the output that read requires. read is called repeatedly and handles one step per
 * call. When the input length is known, read first scans the last and then the first 20000 bytes
 * for SCR values to compute a duration. It then publishes a seek map once and parses packs and PES
 * packets, creating a reader per stream id until probing ends. seek rebases timestamps and resets
 * the seeker target and every track.
 */
package ads.core;

import android.util.SparseArray;

import app.measurement.Checks;

import java.io.IOException;

/** Extracts data from the MPEG-2 PS container format. */
public final class PsExtractor implements Extractor {

    /**
     * Set once the probe window is passed. After that, packets from unseen stream ids are skipped
     * and endTracks is not called again.
     */
    public boolean tracksFinished;

    /**
     * Guards the one-time seek map publication, which happens on the first call after the duration
     * phase ends or is skipped.
     */
    public boolean outputInitialized;

    /**
     * Input position where the most recent new audio or video stream was found; it sets the probe
     * limit.
     */
    public long firstStreamPosition;
    /**
     * Shared by every PES track and reset by seek; its offset decides how seek rebases timestamps.
     */
    public final TimestampAdjuster timestampAdjuster;

    /**
     * Starts at 4096 bytes and is reset to each PES packet's full length before the packet is read
     * into it.
     */
    public final ParsableByteArray scratch;

    public boolean hasAudio;

    public boolean hasVideo;

    /**
     * Carries the duration-scan progress between read calls, because each scan step may first need
     * a seek.
     */
    public final PsDurationReader psDurationReader;

    public ExtractorOutput output;

    /**
     * Stays null unless a duration was found. While a seek is pending, read delegates to it.
     */
    public PsBinarySearchSeeker seeker;

    /**
     * Keyed by stream id, the low byte of the PES start code. The key field of each entry is the
     * stream's ElementaryStreamReader.
     */
    public final SparseArray<CipherState> pesTracks;

    /** Creates a new instance. */
    public PsExtractor() {
        timestampAdjuster = new TimestampAdjuster();
        scratch = new ParsableByteArray(4096);
        pesTracks = new SparseArray<>();
        psDurationReader = new PsDurationReader();
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Checks a 14-byte header: the first 4 bytes must read 442 (0x000001BA), and fixed marker
        // bits must be set in bytes 4, 6, 8, 9 and 12.
        byte[] scratch = new byte[14];
        SettingsOptionListener session = (SettingsOptionListener) input;
        session.peekFully(scratch, 0, 14, false);
        if (442 != (((scratch[0] & 0xff) << 24)
                | ((scratch[1] & 0xff) << 16)
                | ((scratch[2] & 0xff) << 8)
                | (scratch[3] & 0xff))) {
            return false;
        }
        // The top two bits must be 01 and bit 2 must be set. 0x44 and 0x7F pass, 0x04 fails.
        if ((scratch[4] & 0xC4) != 0x44) {
            return false;
        }
        if ((scratch[6] & 0x04) != 0x04) {
            return false;
        }
        if ((scratch[8] & 0x04) != 0x04) {
            return false;
        }
        if ((scratch[9] & 0x01) != 0x01) {
            return false;
        }
        if ((scratch[12] & 0x03) != 0x03) {
            return false;
        }
        // The low three bits of byte 13 give the stuffing length to step over; for example, 0xFA
        // skips 2 bytes.
        session.advancePeekPosition(scratch[13] & 0x07, false);
        // After the stuffing, the next three bytes must be the 0x000001 start code prefix.
        session.peekFully(scratch, 0, 3, false);
        return 0x000001
                == (((scratch[0] & 0xFF) << 16) | ((scratch[1] & 0xFF) << 8) | (scratch[2] & 0xFF));
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        TimestampAdjuster adjuster = timestampAdjuster;
        long timestampOffsetUs;
        synchronized (adjuster) {
            timestampOffsetUs = adjuster.timestampOffsetUs;
        }
        // -9223372036854775807L is this class's unset marker. With no offset yet, the adjuster is
        // simply reset to timeUs. Otherwise it is reset only when its first sample timestamp is
        // known, nonzero and different from timeUs, so a seek to 0 with a first sample of 0 keeps
        // it.
        if (timestampOffsetUs != -9223372036854775807L) {
            long firstSampleTimestampUs = adjuster.getFirstSampleTimestampUs();
            if (firstSampleTimestampUs != -9223372036854775807L
                    && firstSampleTimestampUs != 0L
                    && firstSampleTimestampUs != timeUs) {
                adjuster.reset(timeUs);
            }
        } else {
            adjuster.reset(timeUs);
        }

        BinarySearchSeeker seeker = this.seeker;
        if (seeker != null) {
            seeker.setSeekTargetUs(timeUs);
        }
        for (var i = 0; i < pesTracks.size(); i++) {
            CipherState payloadReader = pesTracks.valueAt(i);
            // Clearing failed lets the next packet that carries both timestamps feed its DTS to
            // the adjuster again.
            payloadReader.failed = false;
            payloadReader.key.seek();
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // init must be called before read.
        Checks.checkNotNull(output);
        long inputLength = input.getLength();
        // A length of -1 means unknown, and then the duration scan is skipped.
        var canReadDuration = inputLength != -1L;
        if (canReadDuration) {
            var durationReader = psDurationReader;
            if (!durationReader.isDurationReadFinished) {
                // Scans the start and the end of the input for pack headers to find the duration.
                long scrValue = -9223372036854775807L;
                // result stays 1 when this call only requested a seek through seekPosition. It
                // becomes 0 once a scan has run.
                int result = 1;
                ParsableByteArray packetBuffer = durationReader.packetBuffer;
                // One step per call: first the last SCR is found (else branch), then the first
                // SCR, then the duration is computed.
                if (durationReader.finishedReadingLastScr) {
                    // With no SCR near the end, the scan finishes without a duration.
                    if (durationReader.lastScrValue == -9223372036854775807L) {
                        packetBuffer.resetData(0, VersionInfo.EMPTY_BYTE_ARRAY);
                        durationReader.isDurationReadFinished = true;
                        input.resetPeekPosition();
                        return 0;
                    }
                    if (durationReader.firstScrValueRead) {
                        long firstScrValue = durationReader.firstScrValue;
                        if (firstScrValue == -9223372036854775807L) {
                            packetBuffer.resetData(0, VersionInfo.EMPTY_BYTE_ARRAY);
                            durationReader.isDurationReadFinished = true;
                            input.resetPeekPosition();
                            return 0;
                        }
                        TimestampAdjuster scrTimestampAdjuster = durationReader.scrTimestampAdjuster;
                        // The first SCR goes through adjustTimestamp and the last through
                        // adjustNextTimestamp, in that order, before subtracting.
                        long firstScrUs = scrTimestampAdjuster.adjustTimestamp(firstScrValue);
                        durationReader.durationUs =
                                scrTimestampAdjuster.adjustNextTimestamp(durationReader.lastScrValue)
                                        - firstScrUs;
                        // Each finishing branch drops the buffer and resets the peek position,
                        // then returns 0 so the next call starts parsing packets.
                        packetBuffer.resetData(0, VersionInfo.EMPTY_BYTE_ARRAY);
                        durationReader.isDurationReadFinished = true;
                        input.resetPeekPosition();
                        return 0;
                    }
                    // The window is at most 20000 bytes, so a 5000-byte input is scanned whole.
                    int bytesToSearch = (int) Math.min(20000L, input.getLength());
                    // If the input is not at its start, the caller is asked to seek to 0, and the
                    // scan runs on the next call.
                    if (input.getPosition() != 0L) {
                        seekPosition.position = 0L;
                    } else {
                        packetBuffer.reset(bytesToSearch);
                        input.resetPeekPosition();
                        ((SettingsOptionListener) input)
                                .peekFully(packetBuffer.data, 0, bytesToSearch, false);
                        int searchPosition = packetBuffer.position;
                        int searchLimit = packetBuffer.limit;
                        // The loop stops 3 bytes short of the limit so the 4-byte read stays
                        // inside the data. The first pack with a valid SCR wins.
                        for (; searchPosition < searchLimit - 3; searchPosition++) {
                            if (PsDurationReader.readIntAt(searchPosition, packetBuffer.data) == 442) {
                                packetBuffer.setPosition(searchPosition + 4);
                                long value = PsDurationReader.readScrValue(packetBuffer);
                                if (value != -9223372036854775807L) {
                                    scrValue = value;
                                    break;
                                }
                            }
                        }
                        // The value stays unset if no SCR was found, and the check above then ends
                        // the scan without a duration.
                        durationReader.firstScrValue = scrValue;
                        durationReader.firstScrValueRead = true;
                        result = 0;
                    }
                } else {
                    long length = input.getLength();
                    int bytesToSearch = (int) Math.min(20000L, length);
                    // For a 100000-byte input the window starts at 80000; for an input under 20000
                    // bytes it starts at 0.
                    long searchStartPosition = length - bytesToSearch;
                    if (input.getPosition() != searchStartPosition) {
                        seekPosition.position = searchStartPosition;
                    } else {
                        packetBuffer.reset(bytesToSearch);
                        input.resetPeekPosition();
                        ((SettingsOptionListener) input)
                                .peekFully(packetBuffer.data, 0, bytesToSearch, false);
                        int searchStart = packetBuffer.position;
                        // Scans backwards from the last whole 4-byte position, so the latest valid
                        // SCR in the window is taken.
                        for (int searchPosition = packetBuffer.limit - 4;
                                searchPosition >= searchStart;
                                searchPosition--) {
                            if (PsDurationReader.readIntAt(searchPosition, packetBuffer.data) == 442) {
                                packetBuffer.setPosition(searchPosition + 4);
                                long value = PsDurationReader.readScrValue(packetBuffer);
                                if (value != -9223372036854775807L) {
                                    scrValue = value;
                                    break;
                                }
                            }
                        }
                        durationReader.lastScrValue = scrValue;
                        durationReader.finishedReadingLastScr = true;
                        result = 0;
                    }
                }
                return result;
            }
        }
        if (!outputInitialized) {
            outputInitialized = true;
            // A known duration gets a binary-search seeker over the whole input. Otherwise an
            // unseekable map with the unset duration is published.
            if (psDurationReader.getDurationUs() != -9223372036854775807L) {
                seeker =
                        new PsBinarySearchSeeker(
                                psDurationReader.scrTimestampAdjuster,
                                psDurationReader.getDurationUs(),
                                inputLength);
                output.seekMap(seeker.seekMap);
            } else {
                output.seekMap(new UnseekableSeekMap(psDurationReader.getDurationUs(), 0L));
            }
        }

        BinarySearchSeeker seeker = this.seeker;
        // An unfinished seek takes priority over parsing, and the seeker decides the return value.
        if (seeker != null && seeker.pendingSeekOperation != null) {
            return seeker.handlePendingSeek(input, seekPosition);
        }
        input.resetPeekPosition();
        // With fewer than 4 bytes left, no start code fits and reading ends. For example, length
        // 1000 at peek position 998 leaves 2.
        long skippableBytes = inputLength != -1L ? (inputLength - input.getPeekPosition()) : -1L;
        if (skippableBytes != -1L && skippableBytes < 4L) {
            return -1;
        }
        ParsableByteArray scratch = this.scratch;
        if (!input.peekFully(scratch.data, 0, 4, true)) {
            return -1;
        }
        scratch.setPosition(0);
        var nextStartCode = scratch.readInt();
        // Start code 441 (0x000001B9) ends the read.
        if (nextStartCode == 441) {
            return -1;
        } else if (nextStartCode == 442) {
            SettingsOptionListener session = (SettingsOptionListener) input;
            // The 4 code bytes are already peeked, so these 10 bytes are header bytes 4 to 13.
            // Index 9 is the same stuffing byte that sniff masks.
            session.peekFully(scratch.data, 0, 10, false);

            scratch.setPosition(9);
            // The skip covers 14 header bytes plus stuffing; a stuffing of 3 skips 17 bytes.
            int packStuffingLength = scratch.readUnsignedByte() & 0x07;
            // Skip the pack header and its stuffing bytes.
            session.skipFully(packStuffingLength + 14);
            return 0;
        } else if (nextStartCode == 443) {
            SettingsOptionListener session = (SettingsOptionListener) input;
            // Bytes 4 and 5 hold a length that excludes the 4-byte code and the 2-byte field,
            // hence +6. This branch then falls through to return 0.
            session.peekFully(scratch.data, 0, 2, false);
            scratch.setPosition(0);
            int systemHeaderAndProgramStreamMapLength = scratch.readUnsignedShort() + 6;
            session.skipFully(systemHeaderAndProgramStreamMapLength);
        } else if (((nextStartCode >> 8) & 0xFFFFFF) != 0x000001) {
            // We're lost.
            ((SettingsOptionListener) input).skipFully(1);
            // Skipping a single byte lets the next call look for a start code one byte further on.
            return 0;
        } else {
            // For example, code 0x000001E0 gives stream id 0xE0.
            int streamId = nextStartCode & 0xFF;

            CipherState payloadReader = pesTracks.get(streamId);
            if (!tracksFinished) {
                // We have not seen all tracks yet. Handle the packet before having consumed all
                // tracks.
                if (payloadReader == null) {
                    // Ids outside 0xBD, 0xC0 to 0xDF and 0xE0 to 0xEF get no reader, so their
                    // packets are skipped below.
                    ElementaryStreamReader elementaryStreamReader = null;
                    if (streamId == 0xBD) { // 189
                        // private stream 1. 0xBD.
                        elementaryStreamReader = new PrivateStreamReader(null, 0);
                        hasAudio = true;
                        // Each new stream moves this position forward, so the audio-and-video
                        // probe window is measured from the latest one.
                        firstStreamPosition = input.getPosition();
                    } else if ((streamId & 0xE0) == 0xC0) { // 110xxxxx
                        // Reached for ids 0xC0 to 0xDF; for example, 0xC3 & 0xE0 = 0xC0.
                        elementaryStreamReader = new AudioStreamReader(null);
                        hasAudio = true;
                        firstStreamPosition = input.getPosition();
                    } else if ((streamId & 0xF0) == 0xE0) { // 1110xxxx
                        // Reached for ids 0xE0 to 0xEF; for example, 0xE5 & 0xF0 = 0xE0.
                        elementaryStreamReader = new VideoStreamReader(null);
                        hasVideo = true;
                        firstStreamPosition = input.getPosition();
                    }
                    if (elementaryStreamReader != null) {
                        TrackIdGenerator idGenerator =
                                new TrackIdGenerator(Integer.MIN_VALUE, streamId, 256);
                        // Tracks are created on discovery, so they exist on the output before
                        // endTracks.
                        elementaryStreamReader.createTracks(output, idGenerator);
                        payloadReader = new CipherState(elementaryStreamReader, timestampAdjuster);
                        pesTracks.put(streamId, payloadReader);
                    }
                }
                // Once both audio and video are found, probing ends 8192 bytes past the latest new
                // stream; a stream found at 5000 gives a limit of 13192. Otherwise probing ends at
                // 1048576 bytes.
                long maxProbeSize = hasAudio && hasVideo ? firstStreamPosition + 8192 : 1024 * 1024;

                if (input.getPosition() > maxProbeSize) {
                    tracksFinished = true;
                    output.endTracks();
                }
            }

            SettingsOptionListener session = (SettingsOptionListener) input;
            session.peekFully(scratch.data, 0, 2, false);
            scratch.setPosition(0);
            // The length field excludes the 6-byte prefix, so a value of 100 means a 106-byte
            // packet.
            int pesPacketLength = scratch.readUnsignedShort() + 6;

            if (payloadReader == null) {
                // Packets from streams without a reader are skipped whole, even after probing
                // ends.
                session.skipFully(pesPacketLength);
            } else {
                scratch.reset(pesPacketLength);
                session.readFully(scratch.data, 0, pesPacketLength, false);

                // Skips the 6-byte prefix; the next 3 bytes hold the header flags and the header
                // data length.
                scratch.setPosition(6);
                ParsableBitArray pesScratch = payloadReader.block;
                scratch.readBytes(pesScratch.data, 0, 3);
                pesScratch.setPosition(0);
                pesScratch.skipBits(8); // packet_start_code_prefix and stream_id.
                // closed records whether a PTS follows and finished whether a DTS follows, as the
                // reads below rely on.
                payloadReader.closed = pesScratch.readBit();
                payloadReader.finished = pesScratch.readBit();

                pesScratch.skipBits(6);
                var minimumPesHeaderLength = pesScratch.readBits(8);
                // Copies at most what pesScratch holds and skips any remaining header bytes in
                // scratch, clamped to its limit, so the payload starts right after the header.
                int headerBytesToRead = Math.min(minimumPesHeaderLength, pesScratch.data.length);
                scratch.readBytes(pesScratch.data, 0, headerBytesToRead);
                if (headerBytesToRead < minimumPesHeaderLength) {
                    scratch.setPosition(
                            Math.min(
                                    scratch.position + (minimumPesHeaderLength - headerBytesToRead),
                                    scratch.limit));
                }
                pesScratch.setPosition(0);
                long timeUs = 0;
                if (payloadReader.closed) {
                    pesScratch.skipBits(4);
                    // The 33-bit PTS arrives as 3, 15 and 15 bits separated by marker bits, placed
                    // at bit positions 30, 15 and 0.
                    var ptsHi3 = (long) pesScratch.readBits(3) << 30;
                    pesScratch.skipBits(1); // marker_bit
                    ptsHi3 |= pesScratch.readBits(15) << 15;
                    pesScratch.skipBits(1); // marker_bit
                    ptsHi3 |= pesScratch.readBits(15);
                    pesScratch.skipBits(1); // marker_bit
                    // The DTS reaches the adjuster once per seek, and before the PTS, because
                    // failed becomes true afterwards.
                    boolean condition = !payloadReader.failed && payloadReader.finished;
                    if (condition) {
                        pesScratch.skipBits(4); // '0001'
                        var ptsHi3x = (long) pesScratch.readBits(3) << 30;
                        pesScratch.skipBits(1); // marker_bit
                        ptsHi3x |= pesScratch.readBits(15) << 15;
                        pesScratch.skipBits(1); // marker_bit
                        ptsHi3x |= pesScratch.readBits(15);
                        pesScratch.skipBits(1); // marker_bit
                        payloadReader.nonceSource.adjustTimestamp(ptsHi3x);
                        payloadReader.failed = true;
                    }
                    // Packets without a PTS are passed on with time 0.
                    timeUs = payloadReader.nonceSource.adjustTimestamp(ptsHi3);
                }
                ElementaryStreamReader reader = payloadReader.key;
                reader.packetStarted(4, timeUs);
                // consume reads from scratch's current position, which is now the payload start.
                reader.consume(scratch);
                reader.packetFinished(false);
                // Restores the limit to the whole array for the next packet.
                scratch.setLimit(scratch.data.length);
            }
        }
        return 0;
    }

}

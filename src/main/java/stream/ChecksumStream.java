package stream;

import checksum.ChecksumHolder;

/**
 * A stream that writes the data it is given and, while checksumEnabled is set, folds it into the
 * CRC of checksumHolder first.
 */
public abstract class ChecksumStream {
    public boolean checksumEnabled;
    public ChecksumHolder checksumHolder = new ChecksumHolder();

    /**
     * Writes out what has been handed over so far.
     */
    public abstract void flush();
}

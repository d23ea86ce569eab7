package app.entry;

/**
 * One row of the system call log inside a grouped call-log item: its CallLog.Calls type code, its
 * date in epoch milliseconds and the row id, which is what a delete passes as selection argument.
 */
public final class CallLogEntry {
    public final int callType;
    public final long timestamp;
    public final String id;

    public CallLogEntry(int callType, long timestamp, String id) {
        this.callType = callType;
        this.timestamp = timestamp;
        this.id = id;
    }
}

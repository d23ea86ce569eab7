package ads.core;

/**
 * Stand-in for the pending read of the async HTTP client's gzip filter (AndroidAsync internals,
 * which the code carries only in part), under the name the code uses: the filter that checks the
 * data and the channel it reads from.
 */
public final class PendingCall {
    public final Object filter;
    public final Object channel;

    public PendingCall(Object filter, Object channel) {
        this.filter = filter;
        this.channel = channel;
    }
}

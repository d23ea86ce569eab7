package ads.core;

/**
 * Holds the current network type code that TypedBroadcastReceiver type 8 works out on each
 * connectivity change.
 */
public final class AudioRouteHolder {
    public int networkType;

    public static void updateNetworkType(int networkType, AudioRouteHolder holder) {
        synchronized (holder) {
            holder.networkType = networkType;
        }
    }
}

package app.monitor;

import android.content.IntentFilter;

/**
 * Watches one condition through broadcasts: getFilter names the broadcasts, getState reads the
 * condition and refresh re-checks it when one arrives (TypedBroadcastReceiver type 0).
 */
public abstract class MonitorBase {

    public abstract IntentFilter getFilter();

    public abstract int getState();

    public abstract void refresh();
}

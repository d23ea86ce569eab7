package install;

import java.util.HashSet;
import java.util.Set;

import logging.InstallLogger;

/**
 * The install state listeners of the app-update flow, and the logger their broadcasts are
 * written to (TypedBroadcastReceiver type 10).
 */
public final class InstallStatusReceiver {
    public final InstallLogger logger = new InstallLogger("AppUpdateListenerRegistry");
    public final Set listeners = new HashSet();
}

package ads.core;

import android.os.Build;

/**
 * Facts about the running device.
 */
public final class VersionInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private VersionInfo() {
    }
}

package ads.core;

import android.os.Build;

import java.util.Objects;

/**
 * Facts about the running device, and small shared helpers.
 */
public final class VersionInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final String MODEL = Build.MODEL;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private VersionInfo() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

package app.insets;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Reads the display cutout out of window insets.
 */
public final class InsetsHelper {

    private InsetsHelper() {
    }

    /**
     * The height the cutout takes from the top of the window, 0 without a cutout or insets.
     */
    public static int handleInsets(WindowInsets insets) {
        if (insets == null || Build.VERSION.SDK_INT < 28) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}

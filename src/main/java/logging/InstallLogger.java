package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Writes the app-update install messages to the log, formatted with String.format.
 */
public final class InstallLogger {
    public final String tag;

    public InstallLogger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(Locale.US, format, args));
        }
    }
}

package app.dispatch;

import android.util.Log;

/**
 * Stand-in for the measurement log (Firebase Analytics internals, which no registry here serves),
 * under the name the code uses. One channel per level, each writing to the "FA" log tag.
 */
public final class AppLogger {
    public static final int DEFAULT_LEVEL = Log.INFO;

    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    /**
     * Writes messages at one log level; the extra values are appended after the message.
     */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            if (Log.isLoggable("FA", priority)) {
                Log.println(priority, "FA", message);
            }
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logException(Throwable error, String message) {
            log(message + ": " + error);
        }

        public void logPair(String message, Object first, Object second) {
            log(message + ": " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            log(message + ": " + first + ", " + second + ", " + third);
        }
    }
}

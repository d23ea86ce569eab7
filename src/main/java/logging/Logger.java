package logging;

/**
 * Receives debug messages as a format string and its arguments.
 */
public interface Logger {
    void d(String format, Object... args);
}

package ads.core;

/**
 * Joins a base with two more parts into one string, for file paths and messages.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static String join(Object base, String middle, String end) {
        return base + middle + end;
    }
}

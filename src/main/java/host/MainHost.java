package host;

/**
 * The screen that hosts the bottom navigation bar and the pages it switches between.
 */
public interface MainHost {
}

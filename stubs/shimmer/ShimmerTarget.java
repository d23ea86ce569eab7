package shimmer;

/**
 * Stand-in for a view that can shimmer (the Shimmer for Android library by Romain Piel, which the
 * app does not ship), under the name the code uses.
 */
public interface ShimmerTarget {
}

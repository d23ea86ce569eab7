package shimmer;

/**
 * Stand-in for the shimmering state of a view (the Shimmer for Android library by Romain Piel,
 * which the app does not ship), under the name the code uses.
 */
public interface ShimmerView extends ShimmerTarget {
    void setShimmering(boolean shimmering);
}

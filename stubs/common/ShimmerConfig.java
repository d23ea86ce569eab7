package common;

/**
 * Stand-in for the settings of a text shimmer (the Shimmer for Android library by Romain Piel,
 * which the app does not ship), under the name the code uses: sweep direction, repeat count,
 * duration, start delay and the running animator.
 */
public class ShimmerConfig {
    public int direction;
    public int repeatCount = -1;
    public long duration = 1000L;
    public long startDelay;
    public Object animator;
}

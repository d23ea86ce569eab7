package common;

/**
 * Stand-in for the fields that com.romainpiel.shimmer.Shimmer (from pom.xml) keeps private, under
 * the name the code uses: sweep direction, repeat count, duration, start delay and the running
 * animator.
 */
public class ShimmerConfig {
    public int direction;
    public int repeatCount = -1;
    public long duration = 1000L;
    public long startDelay;
    public Object animator;
}

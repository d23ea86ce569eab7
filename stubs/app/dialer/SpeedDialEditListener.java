package app.dialer;

/**
 * Stand-in for RxJava's trampoline scheduler holder (its schedulers' setup reads it only to load
 * it), under the name the code uses.
 */
public final class SpeedDialEditListener {
    public static final int defaultValue = 0;

    private SpeedDialEditListener() {
    }
}

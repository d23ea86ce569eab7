package app.calls2;

/**
 * Switch map from enum ordinals to case numbers.
 */
public abstract class CallStateMap {

    /**
     * Maps enum ordinal i to case i + 1 for the seven button types; for example, ordinal 2 gives
     * 3.
     */
    public static final int[] STATE_MAP = new int[7];

    static {
        try {
            STATE_MAP[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            STATE_MAP[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            STATE_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            STATE_MAP[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            STATE_MAP[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            STATE_MAP[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            STATE_MAP[6] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}

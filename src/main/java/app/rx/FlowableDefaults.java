package app.rx;

/**
 * Defaults and argument checks shared by the observable operators.
 */
public final class FlowableDefaults {

    /** How many values an operator may hold before its consumer takes them. */
    public static final int BUFFER_SIZE = 128;

    private FlowableDefaults() {
    }

    public static int verifyPositive(int value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + value);
        }
        return value;
    }
}

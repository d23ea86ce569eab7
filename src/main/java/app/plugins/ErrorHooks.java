package app.plugins;

/**
 * Reports errors that no observer can take any more, such as a failure while subscribing.
 */
public final class ErrorHooks {

    private ErrorHooks() {
    }

    public static void onError(Throwable error) {
        error.printStackTrace();
    }
}

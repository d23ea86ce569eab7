package viewstate;

/**
 * Stand-in for the Material snackbar internals that report why a bar was dismissed, under the
 * name the code uses; status 0 is a swipe.
 */
public interface ViewCallback {
    void setStatus(int status);
}

package task;

/**
 * Called when a dialog closes without its confirm option being chosen.
 */
public interface DismissCallback {
    void onDismiss();
}

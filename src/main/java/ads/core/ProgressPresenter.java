package ads.core;

/**
 * Redraws its progress when told to (TypedBroadcastReceiver type 6).
 */
public interface ProgressPresenter {
    void update();
}

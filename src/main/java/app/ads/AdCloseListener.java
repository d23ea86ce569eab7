/*
 * Callback run once an ad closes, is skipped or fails to show.
 */
package app.ads;

public interface AdCloseListener {
    void onAdClosed();
}

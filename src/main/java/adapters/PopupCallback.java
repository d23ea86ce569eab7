package adapters;

/**
 * Told about the quick-response popups: a row picked in a quick-response list, or the call popup
 * closing because the call screen was opened. An implementer overrides the one it takes part in.
 */
public interface PopupCallback {

    /**
     * The user picked this quick response text.
     */
    default void onItemClick(String text) {
    }

    /**
     * The call popup was stopped after the call screen was opened.
     */
    default void onPopupClosed() {
    }
}

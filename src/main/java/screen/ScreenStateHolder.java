package screen;

/**
 * Whether the user is at the unlocked device: set on USER_PRESENT and cleared on SCREEN_OFF by
 * TypedBroadcastReceiver type 5.
 */
public final class ScreenStateHolder {
    public volatile boolean userPresent;
}

package callbacks;

/**
 * The screen that hosts a ViewModeInfo row (RecentInfoActivity). The row's buttons report nothing
 * to it yet: message and call taps have no effect and video and email show a toast.
 */
public interface ModeInfoCallback {
}

package keyguard;

import android.app.Activity;
import android.app.KeyguardManager;

/**
 * Lock screen helpers for screens shown over the lock screen.
 */
public final class KeyguardHelper {

    private KeyguardHelper() {
    }

    /**
     * Asks the system to dismiss the lock screen for activity (API 26+); a secure lock screen
     * asks the user to unlock.
     */
    public static void dismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
        });
    }
}

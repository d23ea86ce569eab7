package notification;

import android.content.Context;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification listener of the app. While the user has granted it notification access, the app may
 * read the active media sessions, which CallAnswerer uses to send headset-hook key events to the
 * phone app when it answers or ends a call.
 */
public class MediaNotificationListener extends NotificationListenerService {

    /**
     * Whether the user has granted this app notification access.
     */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}

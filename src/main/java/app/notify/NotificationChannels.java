/*
 * Static helpers that create three notification channels with fixed ids and names, and adjust a
 * given channel's lights, vibration, lockscreen visibility, description and sound. Each setter
 * changes only the object passed in. Most of these settings only take effect if they are applied
 * before the channel is passed to NotificationManager.createNotificationChannel.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;

public abstract class NotificationChannels {

    /**
     * NotificationChannel exists only from API level 26, so callers must guard these factories on
     * older devices. High importance lets download notifications appear as heads-up alerts.
     */
    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("com.mt.player-001",
                "Video Downloader", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Default importance makes sound but no heads-up pop-up; the outgoing channel below uses the
     * same level.
     */
    public static NotificationChannel createCallerChannel() {
        return new NotificationChannel("ChannelID",
                "Caller theme", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createOutgoingChannel() {
        return new NotificationChannel("ChannelOutID",
                "Outgoing theme", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * The light color shows only on a channel whose lights are switched on with enableLights.
     */
    public static void useRedLight(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void useYellowLight(NotificationChannel channel) {
        channel.setLightColor(Color.YELLOW);
    }

    public static void describeChannel(NotificationChannel
                                               channel) {
        channel.setDescription("this private chanel");
    }

    public static void enableVibration(NotificationChannel
                                               channel) {
        channel.enableVibration(true);
    }

    public static void disableVibration(NotificationChannel
                                                channel) {
        channel.enableVibration(false);
    }

    /**
     * Private visibility shows the notification on a secure lockscreen but hides its content;
     * public shows it in full.
     */
    public static void makeLockscreenPrivate(NotificationChannel
                                                     channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void makeLockscreenPublic(NotificationChannel
                                                    channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /**
     * A null sound URI makes the channel silent even though audio attributes are passed.
     */
    public static void setSilentSound(NotificationChannel channel,
                                      AudioAttributes audioAttributes) {
        channel.setSound(null, audioAttributes);
    }

}

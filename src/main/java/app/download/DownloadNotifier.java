/*
 * Turns download progress into a notification posted through a DownloadService and, once the file
 * arrives, replaces it with a finished notice and broadcasts the file path. The service owns the
 * NotificationManager and builder fields. onProgress fills them on first use, and both callbacks
 * then read the same objects, so onProgress has to run before a successful onCompleted. Progress
 * is posted under id 1, success cancels id 1 and posts under id 0, and failure only shows a toast.
 */
package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.ProgressCallback;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.service.DownloadService;

import java.io.File;
import java.util.Objects;

import app.notify.NotificationChannels;

/**
 * Shows download progress in a notification and reports the finished download.
 * As a progress listener {@code context} holds the service; as a completion listener
 * {@code payload} holds the service and {@code context} the context for error toasts.
 */
public final class DownloadNotifier implements ProgressCallback, FutureCallback<File> {
    public final Object context;
    public final Object payload;

    @Override
    public final void onProgress(long downloaded, long total) {
        // Whole-percent progress is computed by long division before the int cast; for example,
        // 512 of 2048 bytes gives 51200 / 2048 = 25, and a total of 0 throws ArithmeticException.
        int percent = (int) ((downloaded * 100) / total);
        DownloadService mDownloadService = (DownloadService) context;
        // The manager and builder live on the service, so every notifier sharing that service,
        // including the completion listener, posts through the same objects.
        if (mDownloadService.notificationManager == null) {
            mDownloadService.notificationManager = (NotificationManager) mDownloadService.getSystemService("notification");
        }
        // The builder and channel are set up only once; later progress calls only change the
        // title, icon, progress and auto-cancel flag.
        if (mDownloadService.notificationBuilder == null) {
            Intent intent = new Intent(mDownloadService.getApplicationContext(), (Class<?>) MainActivity.class);
            // Tapping reuses a running MainActivity instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mDownloadService, "com.mt.player-001");
            builder.setSmallIcon(R.drawable.ic_remindnoti);
            builder.setPriority(1);
            builder.setContentIntent(PendingIntent.getActivity(mDownloadService.getApplicationContext(), 0, intent, 201326592));
            builder.setAutoCancel(false);
            builder.setColor(mDownloadService.getResources().getColor(R.color.md_theme_light_onPrimary));
            mDownloadService.notificationBuilder = builder;
            // Channels exist only from API 26, and the builder's channel id must match the channel
            // created here.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = NotificationChannels.createDownloadChannel();
                NotificationChannels.enableLights(channel);
                NotificationChannels.useRedLight(channel);
                NotificationChannels.enableVibration(channel);
                mDownloadService.notificationBuilder.setChannelId("com.mt.player-001");
                mDownloadService.notificationManager.createNotificationChannel(channel);
            }
        }
        mDownloadService.notificationBuilder = mDownloadService.notificationBuilder;
        if (mDownloadService.notificationManager == null) {
            mDownloadService.notificationManager = (NotificationManager) mDownloadService.getSystemService("notification");
        }
        try {
            NotificationCompat.Builder builder2 = mDownloadService.notificationBuilder;
            builder2.setContentTitle("Download File...");
            NotificationCompat.Builder builder3 = mDownloadService.notificationBuilder;
            builder3.setSmallIcon(R.drawable.ic_remindnoti);
            builder3.setProgress(100, percent, false);
            // This overrides the setAutoCancel(false) from the first-time setup, so once progress
            // is posted a tap dismisses the notification.
            builder3.setAutoCancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Id 1 is reused on every call, so each update replaces the previous progress notification
        // instead of adding another.
        mDownloadService.notificationManager.notify(1, mDownloadService.notificationBuilder.build());
    }

    @Override
    public final void onCompleted(Exception exc, File obj) {
        File file = (File) obj;
        Objects.toString(exc);
        // On failure only a toast is shown, and any progress notification under id 1 is left in
        // place.
        if (exc != null) {
            exc.getMessage();
            Toast.makeText((Context) context, "Error downloading files, please check the path or network connection", Toast.LENGTH_SHORT).show();
            return;
        }
        file.toString();
        // The payload is cast to the service without a check, so the notifier must have been built
        // with the two-Object constructor carrying the service first.
        DownloadService mDownloadService = (DownloadService) payload;
        // The progress notification is removed, and the same builder, with its bar cleared by
        // setProgress(0, 0, false), is posted again under id 0.
        mDownloadService.notificationManager.cancel(1);
        NotificationCompat.Builder builder = mDownloadService.notificationBuilder;
        builder.setProgress(0, 0, false);
        builder.setContentText("File Downloaded");
        mDownloadService.notificationManager.notify(0, mDownloadService.notificationBuilder.build());
        // Announces the finished file's path to receivers of the theme.broadcast action, carried
        // in the time extra.
        Intent intent = new Intent();
        intent.setAction("theme.broadcast");
        intent.putExtra("time", file.toString());
        mDownloadService.sendBroadcast(intent);
    }

    /**
     * In this completion-listener form the first argument becomes payload and the second becomes
     * context, the reverse of the other constructor's order.
     */
    public DownloadNotifier(Object obj, Object obj2) {
        this.payload = obj;
        this.context = obj2;
    }

    /**
     * In this progress-listener form the service goes into context, where onProgress expects it,
     * and the string is kept in payload.
     */
    public DownloadNotifier(DownloadService mDownloadService, String str) {
        this.context = mDownloadService;
        this.payload = str;
    }
}

package com.mireria.icaller.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.download.DownloadNotifier;

import com.koushikdutta.ion.Ion;

import java.io.File;

public class DownloadService extends Service {

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;


    /**
     * Starts an asynchronous GET of url into path/name.mp4 through Ion. A null context throws
     * NullPointerException and a name with a separator throws IllegalArgumentException. A URL
     * without a scheme fails the download instead of throwing.
     */
    public final void downloadVideo(Context context, String url, String path, String name) {
        String requestUrl;
        if (context == null) {
            throw new NullPointerException("Can not pass null context in to retrieve ion instance");
        }
        // Absolute local paths become file URIs, for example "/sdcard/a.mp4" becomes
        // "file:/sdcard/a.mp4". Empty and other strings pass through unchanged.
        if (TextUtils.isEmpty(url) || !url.startsWith("/")) {
            requestUrl = url;
        } else {
            requestUrl = new File(url).toURI().toString();
        }
        // Rejecting separators keeps the output file inside path. A name such as "a/b" or
        // "../x" would otherwise write elsewhere.
        if (name != null && (name.indexOf('/') >= 0 || name.indexOf(File.separatorChar) >= 0)) {
            throw new IllegalArgumentException("Invalid file name");
        }
        // For path "/sdcard/Videos" and name "clip" this gives "/sdcard/Videos/clip.mp4". The
        // extension is always appended, so name must not already include it.
        StringBuilder sb = new StringBuilder();
        sb.append(path);
        sb.append("/");
        sb.append(name);
        sb.append(".mp4");
        File file = new File(sb.toString());
        // Progress goes to the notification; the notifier also reports the finished download
        // (or the failure) once the file is written.
        DownloadNotifier progressNotifier = new DownloadNotifier(this, path);
        DownloadNotifier downloadNotifier = new DownloadNotifier(this, context);
        Ion.with(context)
                .load(requestUrl)
                .progress(progressNotifier)
                .write(file)
                .setCallback(downloadNotifier);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent data, int flags, int startId) {
        super.onStartCommand(data, flags, startId);
        // With START_STICKY the system may restart the service with a null intent. That and any
        // download error are caught and printed, so a bad start does not take the service down.
        try {
            String url = data.getStringExtra("getlink");
            String path = data.getStringExtra("getpath");
            String name = data.getStringExtra("getname");
            downloadVideo(this, url, path, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }
}

package com.mireria.icaller.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cb.CallItemTypeToken;
import cb.CompletionCallback;
import cb.ContextType;
import cb.DialogController;
import cb.DownloadFuture;
import cb.IonClient;
import cb.RequestBuilder;

import g0.SpeedDialCallListener;

import g8.FileSink;

import app.download.DownloadNotifier;

import java.io.File;
import java.util.HashMap;

import s0.MeasurementTask;

import net.selnofen.Transport;

import va.ResponseFuture;

import wa.CancelLongClickListener;

public class DownloadService extends Service {

    public NotificationManager notificationManager;
    public SpeedDialCallListener serviceState;


    /**
     * Starts an asynchronous GET of url into path/name.mp4. A null context throws
     * NullPointerException and a name with a separator throws IllegalArgumentException. A URL
     * without a scheme fails the download future instead of throwing.
     */
    public final void downloadVideo(Context context, String url, String path, String name) {
        String requestUrl;
        CallItemTypeToken contextReference;
        DownloadFuture downloadFuture = null;
        if (context != null) {
            // one shared client instance, created on first use
            HashMap instances = IonClient.instances;
            IonClient ion = (IonClient) instances.get("ion");
            if (ion == null) {
                ion = new IonClient(context);
                instances.put("ion", ion);
            }
            int contextType = ContextType.value;
            if (context instanceof Service) {
                contextReference = new CallItemTypeToken((Service) context, 2);
            } else if (context instanceof Activity) {
                contextReference = new CallItemTypeToken((Activity) context, 1);
            } else {
                contextReference = new CallItemTypeToken(context, 0);
            }
            RequestBuilder requestBuilder = new RequestBuilder(contextReference, ion);
            requestBuilder.method = "GET";
            // Absolute local paths become file URIs, for example "/sdcard/a.mp4" becomes
            // "file:/sdcard/a.mp4". Empty and other strings pass through unchanged.
            if (TextUtils.isEmpty(url) || !url.startsWith("/")) {
                requestUrl = url;
            } else {
                requestUrl = new File(url).toURI().toString();
            }
            requestBuilder.url = requestUrl;
            DownloadNotifier downloadNotifier = new DownloadNotifier(this, path);
            requestBuilder.callback = downloadNotifier;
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
            Transport transport = requestBuilder.client.core.transport;

            FileSink fileSink = new FileSink(transport, file);

            DialogController dialogController = new DialogController(requestBuilder, 1, file);

            DownloadFuture createdFuture = new DownloadFuture(requestBuilder, dialogController, fileSink, file);
            downloadFuture = createdFuture;

            Uri uri = null;
            try {
                uri = Uri.parse(requestBuilder.url);
            } catch (Exception e) {
                // an unparsable URL is reported as invalid below
            }
            // A string without a scheme, such as "video.mp4", is handled the same way as one that
            // failed to parse.
            if (uri == null || uri.getScheme() == null) {
                uri = null;
            }
            if (uri == null) {
                downloadFuture.fail(new Exception("Invalid URI"));
            } else {
                String method = requestBuilder.method;
                CancelLongClickListener request = new CancelLongClickListener(uri, method);
                if (!TextUtils.isEmpty(null)) {
                    request.headers.set("User-Agent", null);
                }
                request.body = requestBuilder.body;
                request.logTag = null;
                request.logger = null;
                request.logLevel = 0;
                request.proxyHost = null;
                request.proxyPort = 0;
                request.timeout = requestBuilder.timeout;
                request.log("preparing request");
                downloadFuture.request = request;
                ResponseFuture responseFuture = new ResponseFuture();
                new MeasurementTask(requestBuilder, request, responseFuture).run();
                responseFuture.setCallback(new CompletionCallback(requestBuilder, downloadFuture));
            }
        } else {
            Handler handler = IonClient.handler;
            throw new NullPointerException("Can not pass null context in to retrieve ion instance");
        }
        // Reached for both the failed and the sent request, so the notifier is attached in either
        // case.
        DownloadNotifier downloadNotifier = new DownloadNotifier(this, context);
        downloadFuture.setCallback(downloadNotifier);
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

/*
 * Shows an app-open ad when the process comes to the foreground. The constructor tracks the most
 * recently started activity through activity lifecycle callbacks and registers the manager with
 * ProcessLifecycleOwner. On ON_START, onStart reads the top activity of the running task and calls
 * showAd except on some screens. showAd shows the cached static appOpenAd on the tracked activity,
 * or falls back to loadAd, which requests an ad only when none is cached and a network is up. The
 * ad, load callback and flags are static, so every instance shares them.
 */
package com.mireria.icaller.adsworld;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import app.ads.AdManager;
import app.ads.AppOpenCallback;
import app.ads.AppOpenLoadCallback;
import app.ads.UserPrefs;

import java.util.List;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver {

    public final App myApplication;
    /**
     * Never assigned in this class. loadAd requests an ad only while it is null, and showAd shows
     * one only while it is non-null.
     */
    public static AppOpenAd appOpenAd;
    public static AppOpenLoadCallback appOpenLoadCallback;
    public static boolean isLoading = false;
    /**
     * showAd proceeds only while this equals "StrClosed", ignoring case.
     */
    public static String closedState = "StrClosed";
    private Activity currentActivity;

    public AppOpenManager(App myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Together with the destroyed check below, this keeps the newest activity. If A
                // starts, then B starts, then A is destroyed, B stays current.
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {

        Context context = myApplication;

        UserPrefs adsManager = new UserPrefs(context);
       if (appOpenAd == null) {
                // connected starts true and turns false when there is no active network, when that
                // network is unavailable or not connected, or when the lookup throws.
                boolean connected = true;
                try {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                        connected = false;
                    }
                } catch (Exception e) {
                    connected = false;
                }
                if (connected) {
                    // A new load callback is created and stored statically on each request.
                    appOpenLoadCallback = new AppOpenLoadCallback();
                    String str = AdManager.splashUnitId;
                    AdRequest adRequest = new AdRequest.Builder().build();

                    AppOpenAd.load(context, str, adRequest, appOpenLoadCallback);
                }
            }
    }

    public final void showAd() {

        // Any one of these sends the call to loadAd instead: a closed state other than
        // "StrClosed", a load in progress, no cached ad, another ad showing, or the foreground
        // flag set. If all of them pass but no activity is tracked, nothing happens.
        if (!closedState.equalsIgnoreCase("StrClosed") || isLoading || (appOpenAd == null) || AdManager.adShowing || App.isAppInForeground) {
            loadAd();
        } else if (currentActivity != null) {
            AppOpenCallback callback = new AppOpenCallback(1, this);
            AppOpenAd ad = appOpenAd;
            ad.setFullScreenContentCallback(callback);
            // The current activity is handed over; appOpenAd stays set until the callback clears it.
            ad.show(currentActivity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            ActivityManager am = (ActivityManager) App.sInstance.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested, and its topActivity class name decides whether an ad
            // is shown.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo != null) {
                if (!taskInfo.isEmpty()) {
                    ComponentName componentInfo = taskInfo.get(0).topActivity;
                    String currentActivity = componentInfo.getClassName();
                    // With CallScreenAppopen set to 1, the call screen shows an ad. Otherwise
                    // every activity except the call screen, the popup and the add-contact screen
                    // shows one; for example, AddContactActivity on top means no ad.
                    if (new UserPrefs(myApplication).prefs.getInt("CallScreenAppopen", 0) == 1
                            && currentActivity.equals("com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity")) {
                        showAd();
                    } else if (!currentActivity.equals("com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity") && !currentActivity.equals("com.mireria.icaller.Dialermodule.Activity.AskPopupActivity") && !currentActivity.equals("com.mireria.icaller.contactadd.AddContactActivity")) {
                        showAd();
                    }

                }
            }
        } catch (Exception ex) {
            // Any failure here, such as a null ActivityManager or a null top activity, falls back
            // to showing the ad.
            showAd();
        }
    }
}

package com.mireria.icaller.adsworld;

import service.CallServiceHolder;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleListener;
import lifecycle.OnLifecycle;

/**
 * Receives process start and stop events. It reads App.isAppInForeground but never changes it.
 */
public class AppLifecycleObserver implements LifecycleListener {
    public final CallServiceHolder foregroundCallback;


    public AppLifecycleObserver(CallServiceHolder foregroundCallback) {

        this.foregroundCallback = foregroundCallback;
    }

    @OnLifecycle(LifecycleEvent.ON_START)
    public void onEnterForeground() {
        foregroundCallback.getClass();
        if (!App.isAppInForeground) {
            String str = App.isAppInForeground + "";
        }

    }

    @OnLifecycle(LifecycleEvent.ON_STOP)
    public void onEnterBackground() {
        foregroundCallback.getClass();
    }
}

/*
 * Receives process-wide ON_START and ON_STOP events through its annotated methods once App
 * registers it with ProcessLifecycleOwner, and keeps the CallServiceHolder that App supplies.
 */
package com.mireria.icaller.adsworld;

import service.CallServiceHolder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleObserver implements LifecycleObserver {
    /**
     * getClass() in each handler throws NullPointerException if null was passed to the
     * constructor.
     */
    public final CallServiceHolder foregroundCallback;


    public AppLifecycleObserver(CallServiceHolder foregroundCallback) {

        this.foregroundCallback = foregroundCallback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        foregroundCallback.getClass();
        if (!App.isAppInForeground) {
            String str = App.isAppInForeground + "";
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        foregroundCallback.getClass();
    }
}

/*
 * Forwards lifecycle events from an owner to the AppOpenManager it wraps, calling its onStart only
 * for ON_START.
 */
package com.mireria.icaller.adsworld;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

	public final AppOpenManager mReceiver;

	public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
		this.mReceiver = receiver;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
			MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_START) {
			// Without a logger onStart is called directly; with one, it runs only when approveCall
			// agrees.
			if (!hasLogger || logger.approveCall("onStart", 1)) {
				mReceiver.onStart();
			}
		}
	}
}

/*
 * Runs one CallManager job on a worker thread, chosen by action. Action 0 starts an unending LED
 * blink when the "led_flash" setting is enabled and marks the manager as flashing. Action 1
 * registers a receiver for ACTION_USER_PRESENT. Any other value stops the flashing.
 */
package app.calls;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mireria.icaller.adsworld.App;

import app.contacts.ContactResolver;

import app.monitor.TypedBroadcastReceiver;

import app.flash.FlashLight;

public final class CallStartTask implements Runnable {

    public final int action;
    public final CallManager manager;

    public CallStartTask(CallManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (ContactResolver.getInstance().isEnabled("led_flash")) {
                    Context context = manager.context;
                    if (FlashLight.instance == null) {
                        FlashLight.instance = new FlashLight(context);
                    }
                    FlashLight.instance.blink(-1);
                    manager.flashing = true;
                }
                break;
            case 1:
                // The receiver is stored on the manager before registering, so teardown can
                // unregister it; registration failures are ignored.
                manager.receiver = new TypedBroadcastReceiver(15, this);
                try {
                    App.appInstance.registerReceiver(manager.receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
                } catch (Exception e3) {
                }
                break;
            default:
                manager.stopFlashing();
                break;
        }
    }
}

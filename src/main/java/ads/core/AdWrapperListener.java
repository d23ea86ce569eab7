/*
 * Forwards each close event to the listener its AdListenerHolder holds at call time, so replacing
 * that listener redirects later events.
 */
package ads.core;

import ads.events.AdEventListener;

public final  class AdWrapperListener implements AdEventListener {
    public final AdListenerHolder owner;

    public AdWrapperListener(AdListenerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClosed() {
        this.owner.listener.onAdClosed();
    }
}

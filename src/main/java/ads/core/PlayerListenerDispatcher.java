/*
 * Fans each ad, model, overlay and playback callback out to up to four optional listeners held in
 * public fields, which callers may set or clear at any time. Each event goes to a fixed subset of
 * those listeners in a fixed order. Some listeners are called directly after a null check, and
 * others through dispatch with a small ListenerCall object. onPaused and onStopped forward
 * nothing.
 */
package ads.core;

import ads.calls.IntArgumentCall;
import ads.client.ClientListener;
import ads.events.AdEventListener;
import ads.lambda.OnExpiredCall;
import ads.lambda.OnHiddenCall;
import ads.lambda.OnResumedCall;
import ads.lambda.OnShownCall;
import ads.model.ModelError;
import ads.model.ModelEvent;
import ads.model.ModelListener;
import ads.overlay.OverlayListener;

public final class PlayerListenerDispatcher implements ClientListener, AdEventListener, LoadListener, ModelListener, ErrorListener, ClickListener, LeaveListener, OverlayListener, ImpressionListener, ListenerTarget {
    /**
     * Any of these four may be null, and every forwarding method checks for that before calling.
     */
    public MainListener mainListener;
    public LifecycleListener lifecycleListener;
    public PlaybackListener playbackListener;
    public SecondaryListener secondaryListener;

    public final DeferredTask updateTask = new DeferredTask(this, 9);

    /**
     * Skips the call entirely when the target is null, so callers can pass a field without
     * checking it first.
     */
    public static void dispatch(ListenerTarget target, ListenerCall call) {
        if (target != null) {
            call.invoke(target);
        }
    }

    @Override
    public final void onImpression() {
        // Each field is read into a local once, so the null check and the call use the same
        // listener even if the field is reassigned in between.
        MainListener main = this.mainListener;
        if (main != null) {
            main.onImpression();
        }
        LifecycleListener lifecycle = this.lifecycleListener;
        if (lifecycle != null) {
            lifecycle.onImpression();
        }
    }

    @Override
    public final void onRelease() {
        // Release reaches all four listeners, in the order main, lifecycle, secondary, playback.
        MainListener main = this.mainListener;
        if (main != null) {
            main.onRelease();
        }
        LifecycleListener lifecycle = this.lifecycleListener;
        if (lifecycle != null) {
            lifecycle.onRelease();
        }
        SecondaryListener secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onRelease();
        }
        PlaybackListener playback = this.playbackListener;
        if (playback != null) {
            playback.onRelease();
        }
    }

    @Override
    public final void onOverlayClosed(int code) {
        // Overlay closing is reported only to the playback listener, with the code carried by the
        // call object.
        dispatch(this.playbackListener, new IntArgumentCall(code, 5));
    }

    @Override
    public final void onShown() {
        dispatch(this.playbackListener, OnShownCall.INSTANCE);
    }

    /**
     * Pause events are not forwarded to any listener.
     */
    @Override
    public final void onPaused() {
    }

    @Override
    public final void onOpened() {
        MainListener main = this.mainListener;
        if (main != null) {
            main.onOpened();
        }
        SecondaryListener secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onOpened();
        }
    }

    @Override
    public final void onClosed() {
        MainListener main = this.mainListener;
        if (main != null) {
            main.onClosed();
        }
        SecondaryListener secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onClosed();
        }
    }

    @Override
    public final void onHidden() {
        dispatch(this.playbackListener, OnHiddenCall.INSTANCE);
    }

    @Override
    public final void onModelEvent(ModelEvent event) {
        // The secondary listener sees the model event before the main listener does.
        dispatch(this.secondaryListener, new EventDispatch(0, event));
        dispatch(this.mainListener, new IndexedDispatch(13, event));
    }

    @Override
    public final void onResumed() {
        dispatch(this.playbackListener, OnResumedCall.INSTANCE);
    }

    @Override
    public final void onExpired() {
        dispatch(this.secondaryListener, OnExpiredCall.INSTANCE);
    }

    @Override
    public final void onModelError(ModelError error) {
        // Errors go to main, secondary and playback, in that order; the lifecycle listener is not
        // told.
        MainListener main = this.mainListener;
        if (main != null) {
            main.onModelError(error);
        }
        dispatch(this.secondaryListener, new MergedAction(9, error));
        PlaybackListener playback = this.playbackListener;
        if (playback != null) {
            playback.onModelError(error);
        }
    }

    @Override
    public final void onAppEvent(String name, String data) {
        dispatch(this.mainListener, new AppEventDispatch(name, 0, data));
    }

    @Override
    public final void onUserLeave() {
        PlaybackListener playback = this.playbackListener;
        if (playback != null) {
            playback.onUserLeave();
        }
    }

    @Override
    public final void onLoaded() {
        MainListener main = this.mainListener;
        if (main != null) {
            main.onLoaded();
        }
        SecondaryListener secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onLoaded();
        }
    }

    @Override
    public final void onClicked() {
        SecondaryListener secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onClicked();
        }
    }

    @Override
    public final void onStateChanged(StateInfo state, String oldRoleType, String reason) {
        // Main and then secondary receive the state, old role type and reason unchanged.
        dispatch(this.mainListener, new StateChangeDispatch(state, oldRoleType, reason, 0));
        dispatch(this.secondaryListener, new StateDispatch(state, oldRoleType, reason, 1));
    }

    @Override
    public final void onStarted() {
        MainListener main = this.mainListener;
        if (main != null) {
            main.onStarted();
        }
    }

    @Override
    public final void onLeftApplication() {
        SecondaryListener secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onLeftApplication();
        }
    }

    @Override
    public final void onCompleted() {
        MainListener main = this.mainListener;
        if (main != null) {
            main.onCompleted();
        }
    }

    @Override
    public final void onStopped() {
    }
}

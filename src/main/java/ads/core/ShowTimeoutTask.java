/*
 * Tracks one show call with a timeout: scheduleTimeout schedules a task on the scheduler after the
 * showCallTimeout flag's millisecond value, and a rejection, whether from that timeout or from
 * outside, reaches the listeners at most once. Success and close events are forwarded to the
 * listeners as they arrive and do not touch the timeout. reject, cancelTimeout and
 * timeoutAndReject synchronize on this object around resolved and timeoutFuture.
 */
package ads.core;

import com.google.android.gms.internal.ads.zzdkv;

import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import callbacks.CloseCallback;
import ads.core.AdEvent;
import client.ClientConfig;
import util.AdLogger;

public final class ShowTimeoutTask extends ListenerSetBase implements ShowEventListener {
    public final ScheduledExecutorService scheduler;
    /**
     * Set by scheduleTimeout; it stays null until then, so cancelling before scheduling does
     * nothing.
     */
    public ScheduledFuture timeoutFuture;
    public boolean resolved = false;

    public ShowTimeoutTask(ShowListener listener, Set set, ListenerExecutor listenerExecutor, ScheduledExecutorService scheduledExecutorService) {
        super(set);
        this.scheduler = scheduledExecutorService;
        // The given listener is registered with its executor at construction, before any timeout
        // can be scheduled.
        addListener(listener, listenerExecutor);
    }

    @Override
    public final synchronized void reject(zzdkv error) {
        // Once resolved is set, later rejects are dropped, so only the first rejection is
        // delivered.
        if (!this.resolved) {
            this.resolved = true;
            Future future = this.timeoutFuture;
            if (future != null) {
                // cancel(true) may interrupt the timeout task if it is already running.
                future.cancel(true);
            }
            notifyListeners(new ListenerAction(11, error));
        }
    }

    public final synchronized void cancelTimeout() {
        Future future = this.timeoutFuture;
        if (future != null) {
            future.cancel(true);
        }
    }

    public final void scheduleTimeout() {
        FlagKey flagKey = Flags.showCallTimeout;
        ClientConfig clientConfig = ClientConfig.INSTANCE;
        // The flag value is unboxed directly, so it must hold a non-null Integer; for example 5000
        // fires the timeout after five seconds.
        int intValue = ((Integer) clientConfig.flags.get(flagKey)).intValue();
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(24, this);
        this.timeoutFuture = this.scheduler.schedule(timeoutRunnable, intValue, TimeUnit.MILLISECONDS);
    }

    public final void timeoutAndReject() {
        synchronized (this) {
            AdLogger.log("Timeout waiting for show call succeed to be called.");
            zzdkv error = new zzdkv("Timeout for show call succeed.");
            // reject sets resolved itself; if the show already resolved, the timeout produces only
            // the log line.
            reject(error);
            this.resolved = true;
        }
    }

    @Override
    public final void onSuccess(AdEvent adEvent) {
        // Success is forwarded without cancelling the timeout or setting resolved; cancelTimeout
        // has to be called to stop a later timeout rejection.
        notifyListeners(new ShowEventAction(0, adEvent));
    }

    @Override
    public final void onClose() {
        notifyListeners(CloseCallback.INSTANCE);
    }
}

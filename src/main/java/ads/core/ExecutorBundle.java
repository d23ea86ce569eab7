/*
 * Groups an executor, a signal store and a client signal source. The constructor takes the store
 * before the client source.
 */
package ads.core;

import java.util.concurrent.Executor;

public final class ExecutorBundle {
    public final Executor executor;
    public final ClientSignalSource clientSignals;
    public final SignalStore signalStore;

    public ExecutorBundle(Executor executor, SignalStore signalStore, ClientSignalSource clientSignals) {
        this.executor = executor;
        this.clientSignals = clientSignals;
        this.signalStore = signalStore;
    }
}

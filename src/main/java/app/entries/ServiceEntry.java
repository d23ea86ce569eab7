package app.entries;

import app.service.ServiceToken;

import java.util.concurrent.Callable;

/**
 * Makes one of the shared background schedulers that ServiceRegistry registers: kind 1 for
 * computation, 2 for I/O, 3 for a new thread per task and 4 for a single thread.
 */
public final class ServiceEntry implements Callable<ServiceToken> {
    public final int kind;

    public ServiceEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public ServiceToken call() {
        return new ServiceToken(this.kind);
    }
}

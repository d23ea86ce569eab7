package app.holder;

import app.service.ServiceToken;

import io.reactivex.internal.schedulers.TrampolineScheduler;
import app.entries.ServiceEntry;

public abstract class ServiceRegistry {

    // The shared I/O scheduler (kind 2).
    public static final ServiceToken SCHEDULER;

    static {
        new ServiceEntry(4).call();
        new ServiceEntry(1).call();
        SCHEDULER = new ServiceEntry(2).call();
        TrampolineScheduler.instance();
        new ServiceEntry(3).call();
    }
}

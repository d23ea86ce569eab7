package app.measurement;

import android.os.RemoteException;
import android.util.Pair;

import analytics.MeasurementEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the client of the measurement service (Firebase Analytics internals, which no
 * registry here serves), under the name the code uses. Work for the service is queued as tasks and
 * run one at a time, in order. service stays null while no service is connected, which is always
 * the case in this build (the measurement service is outside code that no registry here serves).
 */
public class MeasurementClient {
    /**
     * Registered event listeners, each paired with the bridge that was given to the service.
     */
    public final List<Pair<MeasurementEventListener, EventListenerBridge>> eventListeners = new ArrayList<>();
    public Service service;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    /**
     * The calls the connected measurement service answers.
     */
    public interface Service {
        void registerOnMeasurementEventListener(EventListenerBridge bridge) throws RemoteException;
    }
}

package app.measurement;

import android.os.RemoteException;

/**
 * Stand-in for the queued work of a MeasurementClient (Firebase Analytics internals, which no
 * registry here serves), under the name the code uses. Picked by kind.
 *
 * <ul>
 *   <li>kind 2 — registers bridge with the service, if one is connected by the time it runs.
 * </ul>
 * Any other kind does nothing.
 */
public final class ClientTask implements Runnable {
    public final MeasurementClient client;
    public final EventListenerBridge bridge;
    public final int kind;

    public ClientTask(MeasurementClient client, EventListenerBridge bridge, int kind) {
        this.client = client;
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                MeasurementClient.Service service = client.service;
                if (service == null) {
                    return;
                }
                try {
                    service.registerOnMeasurementEventListener(bridge);
                } catch (RemoteException e) {
                    // The bridge stays in the client's list, as after a failed direct call.
                    e.printStackTrace();
                }
                break;
        }
    }
}

package app.measurement;

import android.os.Bundle;

import analytics.MeasurementEventListener;

/**
 * Stand-in for the event bridge (Firebase Analytics internals, which no registry here serves),
 * under the name the code uses. What the measurement service is given for a
 * MeasurementEventListener: it passes each event on to that listener.
 */
public final class EventListenerBridge {
    public final MeasurementEventListener listener;

    public EventListenerBridge(MeasurementEventListener listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        listener.onEvent(origin, name, params, timestampMillis);
    }
}

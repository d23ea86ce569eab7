package analytics;

import android.os.Bundle;

/**
 * Told about each event the measurement service logs.
 */
public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}

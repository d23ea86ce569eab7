package analytics;

import android.os.Bundle;

/**
 * Stand-in for the analytics connector's listener of automatic events (Firebase Analytics
 * internals, which no registry here serves), under the name the code uses.
 */
public interface AnalyticsEventListener {
    void logAutoEvent(Bundle bundle);
}

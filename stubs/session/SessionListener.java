package session;

import android.os.Bundle;

import crashlog.CrashLogger;

/**
 * Stand-in for the crash reporter's breadcrumb source and analytics event receiver (Firebase
 * Crashlytics internals, which no registry here serves): a logger is attached, then analytics
 * events are handed over as breadcrumbs.
 */
public interface SessionListener {
    void attachSession(CrashLogger crash);

    void logEvent(Bundle bundle, String eventName);
}

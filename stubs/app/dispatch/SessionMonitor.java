package app.dispatch;

/**
 * Stand-in for an upload component of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public class SessionMonitor extends SessionPart {
    public SessionMonitor(MeasurementSession session) {
        super(session);
    }
}

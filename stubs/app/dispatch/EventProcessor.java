package app.dispatch;

/**
 * Stand-in for an upload component of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public class EventProcessor extends SessionPart {
    public EventProcessor(MeasurementSession session) {
        super(session);
    }
}

package app.dispatch;

/**
 * Stand-in for the local event store of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses. It
 * keeps no events.
 */
public class LocalStore extends SessionPart {
    public boolean prepared;

    public LocalStore(MeasurementSession session) {
        super(session);
    }

    public void prepare() {
        this.prepared = true;
    }
}

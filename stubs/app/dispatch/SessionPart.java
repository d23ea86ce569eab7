package app.dispatch;

/**
 * Stand-in for the base of the upload components of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses: each
 * counts itself on its session once initialized.
 */
public class SessionPart {
    public final MeasurementSession session;

    public SessionPart(MeasurementSession session) {
        this.session = session;
    }

    public void initialize() {
        this.session.initializedCount++;
    }
}

/*
 * A Runnable whose constructor argument picks one of two fixed messages. run wraps the chosen
 * message in a Throwable and passes it to the a() method of a component of class d_2, obtained
 * through z8.g_2.b(). Any Exception thrown on the way is swallowed.
 */
package app.calls2;

public final class ReportCrashRunnable implements Runnable {
    public final int mode;

    @Override
    public final void run() {
        // Mode 0 reports "parentActivityLaunchModel null"; every other value, such as 1 or -1,
        // reports "CallModel Not Found".
        switch (mode) {
            case 0:
                try {
                    z8.g_2 firebaseApp = z8.g_2.b();
                    firebaseApp.a();
                    g9.d_2 crashlytics = (g9.d_2) firebaseApp.d.b(g9.d_2.class);
                    // The thrown NullPointerException is caught just below, so a missing component
                    // only skips the report.
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    crashlytics.a(new Throwable("parentActivityLaunchModel null"));
                } catch (Exception ignored) {
                }
                return;
            default:
                try {
                    z8.g_2 firebaseApp = z8.g_2.b();
                    firebaseApp.a();
                    g9.d_2 crashlytics = (g9.d_2) firebaseApp.d.b(g9.d_2.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    crashlytics.a(new Throwable("CallModel Not Found"));
                } catch (Exception ignored) {
                }
                return;
        }
    }

    public ReportCrashRunnable(int mode) {
        this.mode = mode;
    }
}

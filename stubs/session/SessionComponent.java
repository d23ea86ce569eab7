package session;

import app.dispatch.AppLogger;
import app.dispatch.ConfigFlags;
import app.dispatch.PreferenceStore;

import com.google.android.gms.common.util.Clock;

/**
 * Stand-in for the shared parts every component of the Firebase Analytics measurement SDK reaches
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public interface SessionComponent {
    ConfigFlags config();

    PreferenceStore storage();

    AppLogger log();

    Clock clock();
}

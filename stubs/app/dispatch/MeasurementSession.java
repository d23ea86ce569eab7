package app.dispatch;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the upload side of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses: it
 * holds its components, runs queued tasks in order and drops network responses, as nothing is
 * uploaded here.
 */
public class MeasurementSession {
    public final Context context;
    public final AppLogger logger;
    public final ConfigManager configManager = new ConfigManager();
    public final RemoteConfig remoteConfig = new RemoteConfig();
    /** The components that call initialize() during setup. */
    public final int expectedCount = 5;
    public int initializedCount;
    public boolean initialized;
    public List pendingTasks;
    public SessionMonitor monitor;
    public LocalStore store;
    public SessionPrefs sessionPrefs;
    public EventProcessor eventProcessor;
    public AudienceManager audienceManager;
    public UploadManager uploadManager;
    public NetworkChecker networkChecker;

    public MeasurementSession(Context context, AppLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Fails when the store is used before setup has finished.
     */
    public static void ensureInitialized(LocalStore store) {
        if (store == null || !store.session.initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public void ensureStarted() {
    }

    public MeasurementSession worker() {
        return this;
    }

    public void checkThread() {
    }

    public ConfigManager configManager() {
        return this.configManager;
    }

    public AppLogger log() {
        return this.logger;
    }

    public Clock clock() {
        return DefaultClock.getInstance();
    }

    /**
     * Runs and clears the queued tasks once setup has finished.
     */
    public void runPendingTasks() {
        if (!this.initialized || this.pendingTasks == null) {
            return;
        }
        List tasks = this.pendingTasks;
        this.pendingTasks = null;
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
    }

    public void onSetupComplete() {
        runPendingTasks();
    }

    public void handleResponse(String appId, int status, Throwable error, byte[] body, Map headers) {
    }
}

package app.dispatch;

/**
 * Stand-in for the consent settings of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses: the
 * settings string and the source that set it, where a lower source takes precedence.
 */
public class RowHolder {
    public final String settings;
    public final int source;

    public RowHolder(String settings, int source) {
        this.settings = settings;
        this.source = source;
    }

    /**
     * Analytics storage counts as granted unless the settings deny it ("analytics_storage" set
     * to "denied").
     */
    public boolean analyticsStorageGranted() {
        return this.settings == null || !this.settings.contains("analytics_storage=denied");
    }
}

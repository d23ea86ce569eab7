package app.dispatch;

/**
 * Stand-in for the config manager of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public class ConfigManager {
    public RemoteConfig remoteConfig;
}

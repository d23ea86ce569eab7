package app.dispatch;

/**
 * Stand-in for the remote config of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses. None
 * is ever fetched here.
 */
public class RemoteConfig {
}

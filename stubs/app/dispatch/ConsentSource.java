package app.dispatch;

/**
 * Stand-in for the consent sources of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public enum ConsentSource {
    DEFAULT
}

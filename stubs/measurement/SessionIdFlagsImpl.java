package measurement;

/**
 * Stand-in for the session id flags of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public final class SessionIdFlagsImpl {
}

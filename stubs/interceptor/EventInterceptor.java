package interceptor;

/**
 * Stand-in for the event interceptor an app may install in the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public interface EventInterceptor {
}

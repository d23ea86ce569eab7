package ads.core;

/**
 * Takes the ad events an AdEventSource sends out.
 */
public interface AdEventConsumer {
    void dispatch(Object payload);
}

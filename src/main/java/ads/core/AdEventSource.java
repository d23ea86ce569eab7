package ads.core;

/**
 * Something that sends ad events to its AdEventConsumers.
 */
public interface AdEventSource {
}

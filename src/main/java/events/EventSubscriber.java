package events;

/**
 * A listener kept in an event source's listener set.
 */
public interface EventSubscriber {
}

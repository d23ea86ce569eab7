package ads.core;

/**
 * One event of a shown ad, handed to its consumers; handle() carries it out.
 */
public interface AdEvent {
    void handle();
}

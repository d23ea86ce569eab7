package net.selnofen;

/**
 * Receives the error that ended a channel, or null when it ended normally.
 */
public interface ErrorSink {
    void report(Exception e);
}

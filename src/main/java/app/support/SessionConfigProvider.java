package app.support;

import coroutines.Continuation;
import time.Duration;

/**
 * Interface for retrieving Firebase Sessions SDK configurations.
 */
public interface SessionConfigProvider {

    /**
     * Retrieve configuration setting whether the Sessions SDK should collect Sessions data.
     */
    Boolean getSessionEnabled();

    /**
     * Retrieve configuration setting for the rate in which Sessions are being sampled.
     */
    Double getSamplingRate();

    /**
     * Retrieve configuration setting for the timeout before the Sessions SDK starts a new session.
     */
    Duration getRestartTimeout();

    /**
     * Refresh configuration settings of the provider as applicable.
     */
    Object refresh(Continuation continuation);
}

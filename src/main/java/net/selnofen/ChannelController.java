package net.selnofen;

import callback.SuccessCallback;

/**
 * A source of incoming data: it hands each batch of read bytes to the registered callback, and
 * can be paused while the receiver cannot take more.
 */
public interface ChannelController {
    void register(SuccessCallback callback);

    void pause();

    void resume();
}

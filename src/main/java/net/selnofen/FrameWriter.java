package net.selnofen;

import callback.CompletionCallback;

/**
 * Writes frames to a channel. completionCallback, when set, is told once everything queued has
 * been written.
 */
public class FrameWriter {
    public CompletionCallback completionCallback;
}

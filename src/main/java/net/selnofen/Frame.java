package net.selnofen;

/**
 * A connected socket: data comes in through it as a ChannelController and goes out as a
 * ChannelWriter.
 */
public interface Frame extends ChannelController, ChannelWriter {
}

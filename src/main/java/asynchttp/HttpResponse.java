package asynchttp;

import net.selnofen.ChannelController;

/**
 * The response of an HTTP request: its body arrives as channel data.
 */
public interface HttpResponse extends ChannelController {
}

/*
 * Callback contract that on success is handed a ChannelController and a ByteBufferQueue.
 */
package callback;

import net.selnofen.ByteBufferQueue;
import net.selnofen.ChannelController;

public interface SuccessCallback {
   void onSuccess(ChannelController controller, ByteBufferQueue queue);
}

/*
 * Callback contract that receives a failure's Exception together with a Frame.
 */
package callback;

import net.selnofen.Frame;

public interface ResultErrorCallback {


 void onError(Exception error, Frame frame);
}

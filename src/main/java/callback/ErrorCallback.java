/*
 * Callback contract that receives the Exception from a failed operation.
 */
package callback;

public interface ErrorCallback {
   void onError(Exception error);
}

/*
 * Callback contract with a single no-argument method, called when an operation completes.
 */
package callback;

public interface CompletionCallback {

	public void onComplete();

}

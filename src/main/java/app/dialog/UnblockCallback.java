/*
 * ContactOptionsDialog calls it on confirm for any type outside 0 to 3.
 */
package app.dialog;

public interface UnblockCallback {
    public void onConfirm();
}

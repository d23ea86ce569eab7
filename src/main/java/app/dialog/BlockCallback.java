package app.dialog;

/**
 * ContactOptionsDialog casts to this for type 0, when the number is to be blocked.
 */
public interface BlockCallback {
    public void onConfirm();
}

package app.dialog;

/**
 * ContactOptionsDialog casts to this for type 1, the delete confirmation.
 */
public interface DeleteCallback {
    public void onConfirm();
}

package app.dialog;

/**
 * ContactOptionsDialog casts to this for type 2, the add-favourite confirmation.
 */
public interface AddFavoriteCallback {
    public void onConfirm();
}

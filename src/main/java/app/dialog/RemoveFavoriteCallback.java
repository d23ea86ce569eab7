package app.dialog;

/**
 * ContactOptionsDialog casts to this for type 3, remove favourite.
 */
public interface RemoveFavoriteCallback {
    public void unstarContact();
}

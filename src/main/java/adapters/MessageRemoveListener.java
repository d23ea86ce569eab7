package adapters;

public interface MessageRemoveListener {
    /**
     * Called with the row position when edit is tapped.
     */
    public void onItemRemoved(int position);
}

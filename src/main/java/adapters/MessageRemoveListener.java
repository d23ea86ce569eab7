package adapters;

public interface MessageRemoveListener {
    /**
     * Called with the row value from c() when edit is tapped.
     */
    public void onItemRemoved(int position);
}

package lists;

/**
 * A call history list that reloads itself after a contact was added or deleted elsewhere.
 */
public interface HistoryRefresher {
    void refresh();
}

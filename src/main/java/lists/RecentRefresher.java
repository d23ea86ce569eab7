package lists;

/**
 * A recent-calls list that reloads itself after a contact was added or deleted elsewhere.
 */
public interface RecentRefresher {
    void refresh();
}

package lists;

/**
 * The lists that would hear about contact changes made on a detail screen; null means nobody
 * listens, and no list registers here yet.
 */
public final class ListRefreshers {
    public static RecentRefresher recentRefresher;
    public static HistoryRefresher historyRefresher;
    public static CallLogRefresher callLogRefresher;
}

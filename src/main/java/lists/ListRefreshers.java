package lists;

/**
 * The lists that want to hear about contact changes made on a detail screen. A list registers
 * itself here while it is shown and clears the field when it goes; null means nobody listens.
 */
public final class ListRefreshers {
    public static RecentRefresher recentRefresher;
    public static HistoryRefresher historyRefresher;
    public static CallLogRefresher callLogRefresher;
}

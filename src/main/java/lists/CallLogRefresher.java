package lists;

/**
 * The call log list, told which number changed: mode 1 after the contact was deleted, 2 after it
 * was added.
 */
public interface CallLogRefresher {
    void refresh(String number, int mode);
}

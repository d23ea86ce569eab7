package contacts;

/**
 * Told which account of the account list was picked; position indexes that list.
 */
public interface AccountSelectListener {
    void selectAccount(int position);
}

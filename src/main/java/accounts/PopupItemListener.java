package accounts;

/**
 * Told which row of the account drop-down was tapped; position indexes the popup's items.
 */
public interface PopupItemListener {
    void onItemSelected(int position);
}

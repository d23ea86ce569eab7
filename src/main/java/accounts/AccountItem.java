package accounts;

/**
 * One entry of an account list: the name shown, the key stored as the selected account ("all",
 * "Phone storage" or the account name), the account type, and the colour of its badge (-1 for
 * phone storage).
 */
public final class AccountItem {
    public final String name;
    public final String key;
    public final String type;
    public final Integer color;
    public final String initial;

    public AccountItem(String name, String key, String type, int color) {
        this.name = name;
        this.key = key;
        this.type = type;
        this.color = color;
        this.initial = name.isEmpty() ? "" : name.substring(0, 1);
    }
}

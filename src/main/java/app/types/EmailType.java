package app.types;

/**
 * Email address types. The ordinal is the ContactsContract.CommonDataKinds.Email TYPE code; MAIN
 * sits on TYPE_CUSTOM (0), so it is stored with its label.
 */
public enum EmailType {
    MAIN("Main"),
    HOME("Home"),
    WORK("Work"),
    OTHER("Other"),
    MOBILE("Mobile");

    public final String label;

    EmailType(String label) {
        this.label = label;
    }
}

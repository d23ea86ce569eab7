package app.types;

/**
 * Phone number types. The ordinal is the ContactsContract.CommonDataKinds.Phone TYPE code, so
 * contact writes store ordinal() and reads map the code back with values()[code].
 */
public enum CallType {
    CUSTOM("Custom"),
    HOME("Home"),
    MOBILE("Mobile"),
    WORK("Work"),
    WORK_FAX("Work Fax"),
    HOME_FOX("Home Fax"),
    PAGER("Pager"),
    OTHER("Other"),
    CALLBACK("Callback"),
    CAR("Car"),
    COMPANY_MAIN("Company Main"),
    ISDN("ISDN"),
    MAIN("Main");

    public final String label;

    CallType(String label) {
        this.label = label;
    }
}

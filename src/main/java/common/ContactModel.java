package common;

/**
 * The contact RecentInfoActivity shows, read with Gson from the JSON in its "dataf" extra. An
 * empty name means the number is not a saved contact; photo is the photo URI or null.
 */
public class ContactModel {
    public String name = "";
    public String number;
    public String photo;
}

package measurement;

import android.content.Context;

import app.util.CallUtils;

/**
 * Looks up the contact name saved for a number.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The display name saved for the number, or "" when no contact has it or READ_CONTACTS is missing. */
    public static String getContactName(Context context, String number) {
        String name = CallUtils.lookupName(context, number);
        return name == null ? "" : name;
    }
}

package measurement;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Looks up the contact name saved for a number.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The display name saved for the number, or "" when no contact has it or READ_CONTACTS is missing. */
    public static String getContactName(Context context, String number) {
        String name = "";
        try {
            Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (SecurityException e) {
        }
        return name;
    }
}

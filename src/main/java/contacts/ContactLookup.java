package contacts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

/**
 * Finds the photo of the contact saved under a display name.
 */
public final class ContactLookup {

    private ContactLookup() {
    }

    /**
     * The photo of the first contact with exactly this name, or null when there is no such
     * contact or it has no photo.
     */
    public static Bitmap findContact(Context context, String name) {
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.PHOTO_URI},
                ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{name}, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(cursor.getString(0)))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}

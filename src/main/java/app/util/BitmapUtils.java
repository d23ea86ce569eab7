package app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.mireria.icaller.adsworld.App;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads contact pictures for phone numbers. The lookups read the contacts provider and may block,
 * so callers run them off the main thread.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The photo of the first contact that owns the number, or null when the number belongs to no
     * contact, the contact has no photo, or READ_CONTACTS is missing.
     */
    public static Bitmap loadContactPhoto(String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        ContentResolver resolver = App.appInstance.getContentResolver();
        long contactId = CallUtils.getContactId(resolver, number);
        if (contactId <= 0) {
            return null;
        }
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        try (InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true)) {
            return stream != null ? BitmapFactory.decodeStream(stream) : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}

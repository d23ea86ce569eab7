/*
 * Queues contacts-provider operations that add or remove a contact photo, and also gathers small
 * static index checks and a library-name helper. addContactPhoto and deleteContactPhoto append to
 * the caller's ops list, which the caller must apply. The exception is that addContactPhoto writes
 * the full-size image to the provider at once. As an instance, the type code drives construct()
 * and toString(). processRegistrar rewraps a registrar's named components, apply returns its input
 * unchanged, and onSuccess clears the buffer queue it is given.
 */
package app.support;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.internal.ObjectConstructor;
import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.contactadd.model.Contact;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import callback.SuccessCallback;
import net.selnofen.ByteBufferQueue;
import net.selnofen.ChannelController;
import app.function.ValueMapper;
import app.theme.ThemeHelper;
import errors.FatalErrorReporter;
import wrappers.ComponentWrapper;

/**
 * The type code set at construction picks what construct() and toString() return. The no-arg
 * constructor uses 6.
 */
public class ContactPhotoWriter implements ComponentRegistrarProcessor,
        ObjectConstructor,
        SuccessCallback,
        ValueMapper {

    public static ContactPhotoWriter instance;

    public final int type;

    public ContactPhotoWriter(int i) {
        type = i;
    }

    public ContactPhotoWriter() {
        type = 6;
    }

    @Override
    public void onSuccess(ChannelController value, ByteBufferQueue error) {
        error.clear();
    }

    /**
     * Loads the photo from the contact's photo URI and returns without queueing anything if
     * loading throws IOException or yields no bitmap. A thumbnail is inserted as photo data for
     * the raw contact through a queued operation. The full image is written straight into the raw
     * contact's display photo file, and a failure there surfaces as RuntimeException.
     */
    public static void addContactPhoto(AddContactActivity context, Contact contact, ArrayList<ContentProviderOperation> ops) {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        Bitmap largeBitmap = null;
        try {
            largeBitmap = MediaStore.Images.Media.getBitmap(cr,
                    Uri.parse(contact.getContactPhotoUri()));
        } catch (IOException e) {
        }
        if (largeBitmap == null) {
            return;
        }
        // Holds the provider's thumbnail maximum; it is set to 0 when the cursor was empty or the
        // query threw.
        int dim;
        try {
            cursor = context.getContentResolver().query(ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
                    new String[]{ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                dim = cursor.getInt(cursor.getColumnIndex(ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM));
                cursor.close();
            } else {
                dim = 0;
            }
        } catch (Exception e) {
            dim = 0;
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        // When dim is known, scales to a dim x dim square without filtering, so aspect ratio is
        // not kept; for example, dim 96 gives 96x96. Otherwise an unscaled copy is used.
        Bitmap thumbnailBitmap = dim > 0 ? Bitmap.createScaledBitmap(largeBitmap, dim, dim, false)
                : largeBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // With dim 0 the thumbnail is a separate copy, so recycling it here leaves largeBitmap
        // intact for the next conversion. Neither bitmap may be used after its recycle call.
        byte[] thumbnailData = ThemeHelper.toByteArray(thumbnailBitmap);
        thumbnailBitmap.recycle();
        byte[] fullImageData = ThemeHelper.toByteArray(largeBitmap);
        largeBitmap.recycle();
        // Only the thumbnail goes into DATA15 of this insert, and the insert runs when the caller
        // applies ops.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValue(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, contact.getRawContactId());
        builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        builder.withValue(ContactsContract.Data.DATA15, thumbnailData);
        ops.add(builder.build());
        // The photo file is addressed by getRawContactId() under RawContacts.
        long raw_contact_id = contact.getRawContactId();
        Uri rawContactPhotoUri = Uri.withAppendedPath(ContentUris.withAppendedId(
                ContactsContract.RawContacts.CONTENT_URI, raw_contact_id),
                ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
        try {
            // Opening with "rw" and writing the bytes happens immediately, before the queued
            // insert is applied.
            AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(rawContactPhotoUri, "rw");
            FileOutputStream fos = afd.createOutputStream();
            fos.write(fullImageData);
            fos.close();
            afd.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Accepts 0 through size minus 1. With size 3, index 3 fails here but passes
     * checkPositionIndex, which also accepts size itself.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(FatalErrorReporter.concat("index: ", index, ", size: ", size));
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(FatalErrorReporter.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * A name already shaped like "libfoo.so" is kept. Anything else goes through
     * System.mapLibraryName, so "foo" becomes "libfoo.so" on Android, while "libfoo" becomes
     * "liblibfoo.so".
     */
    public static String toLibraryFileName(String name) {
        if (name.startsWith("lib") && name.endsWith(".so")) {
            return name;
        }
        return System.mapLibraryName(name);
    }

    /**
     * 删除联系人头像
     */
    public static void deleteContactPhoto(Contact contact, ArrayList<ContentProviderOperation> ops) {
        // Queues a delete of every photo data row under the contact id, which covers all its raw
        // contacts, whereas addContactPhoto works by raw contact id. Nothing is removed until the
        // caller applies ops.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
        builder.withSelection("contact_id = ? AND mimetype = ?",
                new String[]{
                        String.valueOf(contact.getContactId()),
                        ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE});
        ops.add(builder.build());
    }

    /**
     * Returns the registrar's components in their order. Each component with a non-null name has
     * its factory replaced by a ComponentWrapper built from 1, the component and the name; unnamed
     * ones pass through unchanged.
     */
    @Override
    public final List processRegistrar(ComponentRegistrar registrar) {
        List components = new ArrayList<>();
        for (Component component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                component = component.withFactory(new ComponentWrapper(1, component, name));
            }
            components.add(component);
        }
        return components;
    }

    /**
     * Type 2 gives a LinkedHashSet, 3 an ArrayList, 4 a ConcurrentHashMap, and any other type,
     * including the default 6, a LinkedHashMap.
     */
    @Override
    public final Object construct() {
        switch (type) {
            case 2:
                return new LinkedHashSet<>();
            case 3:
                return new ArrayList<>();
            case 4:
                return new ConcurrentHashMap<>();
            default:
                return new LinkedHashMap<>();
        }
    }

    @Override
    public final Object apply(Object value) {
        return value;
    }

    /**
     * Type 11 reports "EmptyConsumer" and 13 reports "IdentityFunction"; other types use Object's
     * toString.
     */
    @Override
    public final String toString() {
        switch (type) {
            case 11:
                return "EmptyConsumer";
            case 13:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

}

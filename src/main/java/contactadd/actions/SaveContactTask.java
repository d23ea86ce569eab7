/*
 * Writes the form's contact to the Android contacts provider on a background thread and reports
 * back through a main-thread Handler. Mode 0 updates an existing raw contact. It rewrites the name
 * row, replaces other data kinds with deletes followed by inserts, adjusts the photo according to
 * activity.photoState, and applies it all as one batch. It then posts a RefreshTask, or a
 * ResultTask with -1 on failure. Any other mode inserts a new raw contact and its data rows in one
 * batch, then copies the chosen image into the raw contact's display photo and posts a ResultTask
 * with the new id or -1. Both branches read their data from activity.buildContact() when run, not
 * when queued.
 */
package contactadd.actions;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.contactadd.model.Contact;
import com.mireria.icaller.contactadd.model.Email;
import com.mireria.icaller.contactadd.model.Event;
import com.mireria.icaller.contactadd.model.PhoneNumber;

import app.support.ContactPhotoWriter;
import task.RefreshTask;
import result.ResultTask;
import util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Runs once per save on the executor thread started by SaveClickListener. Every UI follow-up goes
 * through handler.post, never directly.
 */
public final class SaveContactTask implements Runnable {
    /**
     * Source of the activity whose form is read, and passed on to the result tasks.
     */
    public final SaveClickListener listener;
    /**
     * Bound to the main looper, so ResultTask and RefreshTask run on the UI thread.
     */
    public final Handler handler;
    /**
     * 0 selects the update branch. Every other value takes the default insert branch.
     */
    public final int mode;
    public SaveContactTask(SaveClickListener listener, Handler handler, int mode) {
        this.listener = listener;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int resultId;
        switch (mode) {
            case 0: // Update.
                AddContactActivity activity = listener.activity;
                Contact contact = activity.buildContact();
                // Read once, so a change on the UI thread after this point does not affect this
                // save.
                int photoState = activity.photoState;
                try {
                    ArrayList operationList = new ArrayList<ContentProviderOperation>();


                    ContentProviderOperation.Builder builder;
                    // Only the name is updated in place, on the raw contact's name row. Every
                    // other kind below is replaced by a delete followed by fresh inserts keyed on
                    // the raw contact id.
                    builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);


                    try {

                        Gson gson = new Gson();
                        gson.toJson(contact);

                        String ID = String.valueOf(contact.getContactId());
                        // The two placeholders are bound in order, raw contact id then mimetype.
                        // For example, raw id 42 binds {"42", StructuredName item type}, which
                        // limits the update to that contact's name row.
                        builder.withSelection(ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE});

                        // Every name column is written, so a part cleared in the form replaces the
                        // stored value instead of being kept.
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                                contact.getNamePrefix());
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                                contact.getFirstName());
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                                contact.getMiddleName());
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                                contact.getSurName());
                        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
                                contact.getNameSuffix());
                        operationList.add(builder.build());


                        // Nickname rows of this raw contact are deleted, and this batch inserts
                        // none back.
                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        builder.withSelection(ContactsContract.CommonDataKinds.Nickname.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());


                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        // applyBatch runs operations in list order. Deleting the old phone rows
                        // before the inserts below is what keeps the new rows from being removed
                        // too.
                        builder.withSelection(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());

                        // The raw contact already exists, so its id is written directly instead of
                        // through a back-reference.
                        for (PhoneNumber number : contact.getContactNumber()) {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI);
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, contact.getRawContactId());
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number.getValue());
                            // Only this branch writes NORMALIZED_NUMBER. The insert branch sets
                            // number, type and label alone.
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, number.getNormalizedNumber());
                            // The stored type code is the enum constant's position. A constant at
                            // position 2 is stored as 2, so reordering that enum changes what is
                            // saved.
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, number.getType().ordinal());
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, number.getLabel());
                            operationList.add(builder.build());
                        }

                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        builder.withSelection(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());

                        // Same delete-then-insert pattern as phones. Each address becomes its own
                        // row with its ordinal type and label.
                        for (Email email : contact.getContactEmail()) {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI);
                            builder.withValue(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, contact.getRawContactId());
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getValue());
                            builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE, email.getType().ordinal());
                            builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL, email.getLabel());
                            operationList.add(builder.build());
                        }


                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        // Postal and IM rows are deleted, and this batch adds none back.
                        builder.withSelection(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());


                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        builder.withSelection(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());


                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        builder.withSelection(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());

                        // START_DATE receives the event value string exactly as the model holds
                        // it.
                        for (Event event : contact.getContactEvent()) {
                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI);
                            builder.withValue(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID, contact.getRawContactId());
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, event.getValue());
                            builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE, event.getType().ordinal());
                            operationList.add(builder.build());
                        }

                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        builder.withSelection(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());


                        // Each note string becomes a separate Note row.
                        for (String data : contact.getContactNotes()) {
                            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                            builder.withValue(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID, contact.getRawContactId());
                            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Note.NOTE, data);
                            operationList.add(builder.build());
                        }

                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        builder.withSelection(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());


                        // The organization row is always inserted here. With company, position and
                        // title all empty, it holds only the raw contact id and mimetype.
                        builder = ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI);
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, contact.getRawContactId());
                        builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);

                        // The length() calls need non-null strings from the model.
                        if (contact.getCompany().length() > 0) {
                            builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, contact.getCompany());
                            // TYPE_WORK is set whenever any of the three fields is non-empty.
                            // Repeating withValue on the same key just overwrites it, so setting
                            // it up to three times changes nothing further.
                            builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                                    ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                        }

                        if (contact.getJobPosition().length() > 0) {
                            builder.withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, contact.getJobPosition());
                            builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                                    ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                        }

                        if (contact.getJobTitle().length() > 0) {
                            builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, contact.getJobTitle());
                            builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                                    ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                        }
                        operationList.add(builder.build());


                        builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI);
                        // Website rows are deleted, and none are re-inserted.
                        builder.withSelection(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? ",
                                new String[]{String.valueOf(contact.getRawContactId()), ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE});
                        operationList.add(builder.build());


                        // photoState 0 deletes the old photo and adds the current one. 1, as set
                        // by PhotoClearListener, only deletes it. Any other value leaves the photo
                        // rows as they are.
                        if (photoState == 0) {
                            String ID1 = contact.getContactPhotoUri();

                            {

                                // The delete is queued before the add, so the batch's ordering
                                // keeps the newly added photo.
                                ContactPhotoWriter.deleteContactPhoto(contact, operationList);

                                ContactPhotoWriter.addContactPhoto(activity, contact, operationList);
                            }

                        } else if (photoState == 1) {
                            ContactPhotoWriter.deleteContactPhoto(contact, operationList);
                        }


                                  // Apply the changes
                        activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
                    } catch (Exception e) {
                        // Any failure while building or applying lands here: the screen stays
                        // open and says the save failed, as after a failed insert.
                        e.getMessage();
                        // Posting -1 and returning skips the RefreshTask below, which is posted
                        // only when the batch succeeded.
                        handler.post(new ResultTask(listener, -1, 2));
                        return;
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // Reached after a successful batch, and posted to the main thread like every
                // result here.
                handler.post(new RefreshTask(14, listener));
                return;
            // Handles every mode other than 0, including the 1 that SaveClickListener passes for
            // new contacts.
            default: // Save.
                AddContactActivity activity1 = listener.activity;
                Contact contact1 = activity1.buildContact();
                try {
                    // Creates a contact entry from the current UI values, using the contact's
                    // account.
                    int rawContactInsertIndex = 0;
                    ArrayList operationList = new ArrayList<ContentProviderOperation>();


                    ContentProviderOperation.Builder builder;
                    // The account name and type come from the contact's chosen account.
                    builder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);

                    builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME,
                            contact1.getContactSource());

                    builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,
                            contact1.getAccountType());
                    operationList.add(builder.build());

                    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                    // The back-reference replaces RAW_CONTACT_ID with the id produced by operation
                    // 0 when the batch runs.
                    builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex);
                    builder.withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                            contact1.getNamePrefix());
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                            contact1.getFirstName());
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                            contact1.getMiddleName());
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                            contact1.getSurName());
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
                            contact1.getNameSuffix());
                    operationList.add(builder.build());


                    for (PhoneNumber number : contact1.getContactNumber())

                    {
                        // Blank numbers add no row. The equals call needs a non-null value.
                        if (!number.getValue().equals("")) {


                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI);
                            builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                    rawContactInsertIndex);
                            builder.withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    number.getValue());
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, number.getType().ordinal());
                            builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, number.getLabel());
                            operationList.add(builder.build());
                        }
                    }


                    for (Email email : contact1.getContactEmail())

                    {
                        // Empty addresses are skipped, like blank numbers.
                        if (!email.getValue().isEmpty()) {


                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI);
                            builder.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                                    rawContactInsertIndex);
                            builder.withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getValue());
                            builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE, email.getType().ordinal());
                            builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL, email.getLabel());
                            operationList.add(builder.build());
                        }
                    }

                    for (Event event : contact1.getContactEvent()) {
                        // Events with an empty value add no row.
                        if (!event.getValue().isEmpty()) {

                            builder = ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI);
                            builder.withValueBackReference(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID,
                                    rawContactInsertIndex);
                            builder.withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
                            builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, event.getValue());
                            builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE, event.getType().ordinal());
                            operationList.add(builder.build());
                        }
                    }

                    // Notes are not filtered, so an empty note string still produces a row.
                    for (String data : contact1.getContactNotes()) {
                        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                        builder.withValueBackReference(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID,
                                rawContactInsertIndex);
                        builder.withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
                        builder.withValue(ContactsContract.CommonDataKinds.Note.NOTE, data);
                        operationList.add(builder.build());
                    }


                    // The organization row exists only when a company, position or title is
                    // given. For example, all three empty writes no row.
                    if (contact1.getCompany().length() > 0 || contact1.getJobPosition().length() > 0
                            || contact1.getJobTitle().length() > 0) {
                        builder = ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI);
                        builder.withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,
                                rawContactInsertIndex);
                        builder.withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, contact1.getCompany());
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, contact1.getJobPosition());
                        builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, contact1.getJobTitle());
                        operationList.add(builder.build());
                    }

                    // results[i] matches operationList[i], so results[0].uri is the URI of the new
                    // raw contact.
                    ContentProviderResult[] results = activity1.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
                    // The last path segment is the raw contact id as text. For example, a URI
                    // ending in /raw_contacts/57 gives "57".
                    String contactURI1 = results[0].uri != null ? results[0].uri.getLastPathSegment() : null;
                    System.out.println("contact creation result : " + (results[0].uri != null ? results[0].uri.getLastPathSegment() : null));
                    String Str = contact1.getContactPhotoUri();
                    // Without a photo URI, the result is posted straight away. An id too large for
                    // int makes parseInt throw, and the outer catch then reports -1 although the
                    // batch has already been applied.
                    if (Str == null || Str.length() == 0) {
                        if (contactURI1 != null)
                            resultId = Integer.parseInt(contactURI1);
                        else resultId = -1;
                        handler.post(new ResultTask(listener, resultId, 2));
                        return;
                    }

                    // A null stream leaves buffer1 null, which skips the photo write below.
                    InputStream inputStream1 = activity1.getContentResolver().openInputStream(Uri.parse(contact1.getContactPhotoUri()));
                    byte[] buffer1 = null;

                    if (inputStream1 != null) {
                        try {
                        // The initial capacity is 8192 bytes, or available() if that is larger.
                        // available() is only an estimate, so the loop reads until read returns
                        // -1. A 20000-byte image takes at least three reads of up to 8192 bytes
                        // each.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.max(2 * 4096, inputStream1.available()));
                        byte[] bytes = new byte[2 * 4096];
                        for (int n = inputStream1.read(bytes); n >= 0; n = inputStream1.read(bytes)) {
                            baos.write(bytes, 0, n);
                        }
                        buffer1 = baos.toByteArray();
                        ViewUtils.checkNotNull(buffer1, "buffer.toByteArray()");
                        } finally {
                            // The stream is closed even when a read fails. The failure then falls
                            // to the outer catch and reports -1.
                            inputStream1.close();
                        }
                    }


                    long rawContactId = ContentUris.parseId(results[0].uri);

                    if (buffer1 != null) {
                        // Builds raw_contacts/<id>/display_photo for the new raw contact. Writing
                        // the bytes through an "rw" descriptor on that URI stores them as its
                        // display photo.
                        Uri PATH_PHOTO1 = ContentUris.withAppendedId(
                                ContactsContract.RawContacts.CONTENT_URI,
                                rawContactId);

                        Uri photoUri1 = Uri.withAppendedPath(PATH_PHOTO1, ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
                        // A failed photo write is caught here, so the contact is still reported
                        // with its id.
                        try {
                            AssetFileDescriptor fd1 = activity1.getContentResolver().
                                    openAssetFileDescriptor(photoUri1, "rw");
                            try {
                                // Stream and descriptor are closed in nested finally blocks, inner
                                // first, whether or not the write succeeds.
                                FileOutputStream fos1 = fd1.createOutputStream();
                                try {
                                    fos1.write(buffer1);
                                } finally {
                                    fos1.close();
                                }
                            } finally {
                                fd1.close();
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }

                    }
                    // Same id parsing as the no-photo path above.
                    if (contactURI1 != null)
                        resultId = Integer.parseInt(contactURI1);
                    else resultId = -1;
                } catch (Exception e) {
                    // Any failure in building, applying or reading the photo lands here and
                    // reports -1.
                    System.out.println("contact creation : " + e.getMessage());
                    resultId = -1;
                }
                // Posted on the main thread with the new raw contact id, or -1.
                handler.post(new ResultTask(listener, resultId, 2));
                return;
        }
    }
}

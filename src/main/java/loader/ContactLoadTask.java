/*
 * Queries the phone rows of the contacts provider, either for every account or for one account
 * name, sorted case-insensitively by display name. Rows are merged into one ContactModel per
 * contact id, and numbers are compared by their digits alone. The resulting list keeps first-seen
 * order. When the cursor has rows, the list is posted to the main looper as TaskRunnable kind 29.
 * When the cursor is null or has no rows, the builder is finished and its listener gets the empty
 * list directly, on the calling thread.
 */
package loader;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import app.dispatch.TaskRunnable;

import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactLoaderBuilder;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.item.PhoneModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * One contact load of a ContactLoaderBuilder, run off the main thread: it scans the phone rows of
 * the contacts provider, and TaskRunnable's default branch hands the loaded list back to that
 * builder on the main thread.
 */
public final class ContactLoadTask implements Runnable {
    public final Object builder;
    public final Object second;
    /**
     * Later rows with the same contact id add their numbers to the model stored here instead of
     * creating a new contact.
     */
    public final Object third = new HashMap<String, ContactModel>();
    /**
     * Numbers are stored with every non-digit removed, so "+1 (555) 010-2000" is kept as
     * "15550102000" and matches "15550102000" written without formatting.
     */
    public final Object fourth = new HashSet<String>();

    public ContactLoadTask(Object builder, String accountFilter) {
        this.builder = builder;
        this.second = accountFilter;
    }

    @Override
    public final void run() {
        String[] selectionArgs = null;
        // Slot layout here: builder is the loader builder, second the account filter, third
        // a map from contact id to model, fourth a set of digit-only numbers.
        Object contactMap = this.third;
        ArrayList<ContactModel> contacts = new ArrayList<>();
        String accountFilter = (String) this.second;
        // "all" in any letter case turns the filter off; otherwise the selection and its single
        // argument go together.
        String selection = accountFilter.equalsIgnoreCase("all") ? null : "account_name = ?";
        if (!accountFilter.equalsIgnoreCase("all")) {
            selectionArgs = new String[]{accountFilter};
        }
        Cursor query = App.appInstance.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"account_name", "account_type", "display_name", "data1", "data2", "has_phone_number", "contact_id", "photo_uri", "raw_contact_id"}, selection, selectionArgs, "upper(display_name)");
        // A cursor with zero rows is handled the same as a null cursor: the result goes straight
        // to the listener below.
        if (query != null && query.getCount() > 0) {
            // the first failing row ends the scan; contacts read so far are still delivered
            try {
                while (query.moveToNext()) {
                    String accountName = query.getString(query.getColumnIndex("account_name"));
                    String accountType = query.getString(query.getColumnIndex("account_type"));
                    String contactId = query.getString(query.getColumnIndex("contact_id"));
                    int rawContactId = query.getInt(query.getColumnIndex("raw_contact_id"));
                    String displayName = query.getString(query.getColumnIndex("display_name"));
                    String number = query.getString(query.getColumnIndex("data1"));
                    String numberType = query.getString(query.getColumnIndex("data2"));
                    // Rows without a number are skipped entirely.
                    if (number != null) {
                        if (((HashMap) contactMap).containsKey(contactId)) {
                            ContactModel contactModel = (ContactModel) ((HashMap) contactMap).get(contactId);
                            // The number is added to the existing contact only when the builder's
                            // check returns false. The digit set is not consulted on this path,
                            // only updated.
                            if (!((ContactLoaderBuilder) builder).isContactExistAnsSetSearchableContact(contactModel, number)) {
                                PhoneModel phoneModel = new PhoneModel();
                                phoneModel.setCallNumber(number);
                                phoneModel.setCallType(numberType);
                                contactModel.getNumbers().add(phoneModel);
                                ((HashSet) this.fourth).add(number.replaceAll("[^0-9]", ""));
                            }
                        } else {
                            Object seenNumbers = this.fourth;
                            // A new contact id whose first number, reduced to digits, was already
                            // recorded is dropped, so its later rows start this test again.
                            if (seenNumbers == null || !((HashSet) seenNumbers).contains(number.replaceAll("[^0-9]", ""))) {
                                ContactModel contactModel2 = new ContactModel();
                                contactModel2.setId(contactId);
                                contactModel2.setRaw_contact_id(rawContactId);
                                contactModel2.setName(displayName);
                                contactModel2.setAccountName(accountName);
                                contactModel2.setAccountType(accountType);
                                contactModel2.setDisplayNumber(number);
                                if (query.getInt(query.getColumnIndex("has_phone_number")) > 0) {
                                    contactModel2.setHasNumber(true);
                                } else {
                                    contactModel2.setHasNumber(false);
                                }
                                ArrayList<PhoneModel> numbers = new ArrayList<>();
                                PhoneModel phoneModel2 = new PhoneModel();
                                phoneModel2.setCallNumber(number);
                                phoneModel2.setCallType(numberType);
                                numbers.add(phoneModel2);
                                ((ContactLoaderBuilder) builder).isContactExistAnsSetSearchableContact(contactModel2, number);
                                contactModel2.setNumbers(numbers);
                                // A contact with a null name is neither listed nor stored in the
                                // map or the digit set, so its later rows are treated as new as
                                // well.
                                if (contactModel2.getName() != null) {
                                    contactModel2.setFirstLetter(contactModel2.getName().substring(0, 1));
                                    contacts.add(contactModel2);
                                    ((HashSet) this.fourth).add(number.replaceAll("[^0-9]", ""));
                                    ((HashMap) contactMap).put(contactId, contactModel2);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                query.close();
            }
            // This is posted even when the scan stopped early, so partial results still reach the
            // builder.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 29, contacts));
            return;
        }
        if (query != null) {
            query.close();
        }
        // With no rows, the listener is called on this worker thread, not the main thread, and
        // receives an empty list.
        ContactLoaderBuilder.finishLoading((ContactLoaderBuilder) builder);
        ContactLoaderBuilder.getListener((ContactLoaderBuilder) builder).onContactLoaded(contacts);
        return;
    }
}

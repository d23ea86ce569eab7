package com.mireria.icaller.contact_component;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.mireria.icaller.item.PhoneModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Process-wide contact loader. It reads the phone rows of the contacts provider off the main
 * thread, one model per contact in case-insensitive name order, and hands the list to the screen
 * that asked last, on the main thread. The list is kept until clearContacts, so screens opened
 * later get it without another read.
 */
public final class ContactLoaderBuilder implements ContactPresenter {
    private static ContactLoaderBuilder instance;

    private final Context context;
    private ContactsView listener;
    private ArrayList<ContactModel> contacts = new ArrayList<>();
    private String loadedAccount;
    private boolean loading;

    private ContactLoaderBuilder(Context context) {
        this.context = context;
    }

    /**
     * The shared loader. A non-null listener becomes the screen that gets the next result.
     */
    public static synchronized ContactLoaderBuilder getInstance(Context context, ContactsView listener) {
        if (instance == null) {
            instance = new ContactLoaderBuilder(context.getApplicationContext());
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    public static ContactsView getListener(ContactLoaderBuilder builder) {
        return builder.listener;
    }

    public static ArrayList<ContactModel> getContacts(ContactLoaderBuilder builder) {
        return builder.contacts;
    }

    public static void storeContacts(ContactLoaderBuilder builder, ArrayList<ContactModel> contacts) {
        builder.contacts = contacts;
    }

    public static void finishLoading(ContactLoaderBuilder builder) {
        builder.loading = false;
    }

    /**
     * Drops the kept list, so the next load reads the provider again.
     */
    public void clearContacts() {
        contacts = new ArrayList<>();
        loadedAccount = null;
    }

    @Override
    public void loadContacts(boolean refresh, final String accountType) {
        if (!refresh && !loading && !contacts.isEmpty() && accountType.equals(loadedAccount)) {
            listener.onContactLoaded(contacts);
            return;
        }
        loading = true;
        loadedAccount = accountType;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final ArrayList<ContactModel> result = readContacts(accountType);
            handler.post(() -> {
                storeContacts(this, result);
                getListener(this).onContactLoaded(result);
                finishLoading(this);
            });
        }).start();
    }

    /**
     * Adds the digits of number to the contact's search string. True when they were already there.
     */
    public boolean isContactExistAnsSetSearchableContact(ContactModel contactModel, String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (contactModel.getSearchAblePhoneNumbers().contains(digits)) {
            return true;
        }
        contactModel.setSearchAblePhoneNumbers(contactModel.getSearchAblePhoneNumbers() + "," + digits);
        return false;
    }

    /**
     * One model per contact id; later rows add their number unless its digits are already known.
     * Contacts without a name are left out.
     */
    private ArrayList<ContactModel> readContacts(String accountType) {
        ArrayList<ContactModel> result = new ArrayList<>();
        HashMap<String, ContactModel> byId = new HashMap<>();
        HashSet<String> seenNumbers = new HashSet<>();
        boolean all = accountType == null || accountType.equalsIgnoreCase("all");
        String selection = all ? null : ContactsContract.RawContacts.ACCOUNT_NAME + " = ?";
        String[] selectionArgs = all ? null : new String[]{accountType};
        String[] projection = {ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, selection, selectionArgs, "upper(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ")")) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(3);
                if (number == null) {
                    continue;
                }
                String contactId = cursor.getString(6);
                String digits = number.replaceAll("[^0-9]", "");
                ContactModel known = byId.get(contactId);
                if (known != null) {
                    if (!isContactExistAnsSetSearchableContact(known, number)) {
                        known.getNumbers().add(phone(number, cursor.getString(4)));
                        seenNumbers.add(digits);
                    }
                } else if (!seenNumbers.contains(digits)) {
                    ContactModel model = new ContactModel();
                    model.setId(contactId);
                    model.setRaw_contact_id(cursor.getInt(7));
                    model.setName(cursor.getString(2));
                    model.setAccountName(cursor.getString(0));
                    model.setAccountType(cursor.getString(1));
                    model.setDisplayNumber(number);
                    model.setHasNumber(cursor.getInt(5) > 0);
                    ArrayList<PhoneModel> numbers = new ArrayList<>();
                    numbers.add(phone(number, cursor.getString(4)));
                    isContactExistAnsSetSearchableContact(model, number);
                    model.setNumbers(numbers);
                    if (model.getName() != null && !model.getName().isEmpty()) {
                        model.setFirstLetter(model.getName().substring(0, 1));
                        result.add(model);
                        seenNumbers.add(digits);
                        byId.put(contactId, model);
                    }
                }
            }
        } catch (RuntimeException e) {
            // A missing permission or provider failure leaves the contacts read so far.
            e.printStackTrace();
        }
        return result;
    }

    private static PhoneModel phone(String number, String type) {
        PhoneModel phoneModel = new PhoneModel();
        phoneModel.setCallNumber(number);
        phoneModel.setCallType(type);
        return phoneModel;
    }
}

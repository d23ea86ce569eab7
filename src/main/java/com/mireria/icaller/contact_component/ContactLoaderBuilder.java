package com.mireria.icaller.contact_component;

import android.content.Context;

import loader.ContactLoadTask;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Process-wide contact loader. A ContactLoadTask reads the phone rows of the contacts provider off
 * the main thread, one model per contact in case-insensitive name order, and hands the list to the
 * screen that asked last. The list is kept until clearContacts, so screens opened later get it
 * without another read.
 */
public final class ContactLoaderBuilder implements ContactPresenter {
    private static ContactLoaderBuilder instance;

    private ContactsView listener;
    private ArrayList<ContactModel> contacts = new ArrayList<>();
    private String loadedAccount;
    private boolean loading;
    private int pendingLoads;

    /**
     * The shared loader. A non-null listener becomes the screen that gets the next result.
     */
    public static synchronized ContactLoaderBuilder getInstance(Context context, ContactsView listener) {
        if (instance == null) {
            instance = new ContactLoaderBuilder();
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
        // A load that ends while another runs may store a list of another account.
        if (--builder.pendingLoads > 0) {
            builder.loadedAccount = null;
        }
        builder.loading = builder.pendingLoads > 0;
    }

    /**
     * Drops the kept list, so the next load reads the provider again.
     */
    public void clearContacts() {
        contacts = new ArrayList<>();
        loadedAccount = null;
    }

    @Override
    public void loadContacts(boolean refresh, String accountType) {
        if (!refresh && !loading && !contacts.isEmpty() && accountType.equals(loadedAccount)) {
            listener.onContactLoaded(contacts);
            return;
        }
        loading = true;
        pendingLoads++;
        loadedAccount = accountType;
        new Thread(new ContactLoadTask(this, accountType)).start();
    }

    /**
     * Adds the digits of number to the contact's search string. True when they were already there.
     */
    public boolean isContactExistAnsSetSearchableContact(ContactModel contactModel, String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (Arrays.asList(contactModel.getSearchAblePhoneNumbers().split(",")).contains(digits)) {
            return true;
        }
        contactModel.setSearchAblePhoneNumbers(contactModel.getSearchAblePhoneNumbers() + "," + digits);
        return false;
    }
}

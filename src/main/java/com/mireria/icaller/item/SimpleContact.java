package com.mireria.icaller.item;

import java.util.ArrayList;

/**
 * One contact as the dial pad searches it: ids, display name, photo and its numbers. The list of
 * these is cached as JSON in the preferences, so the fields are plain values.
 */
public final class SimpleContact {
    private final int rawId;
    private final int contactId;
    private String name;
    private String photoUri;
    private ArrayList<PhoneNumberModel> phoneNumbers;
    private ArrayList<String> birthdays;
    private ArrayList<String> anniversaries;

    public SimpleContact(int rawId, int contactId, String name, String photoUri, ArrayList<PhoneNumberModel> phoneNumbers,
                         ArrayList<String> birthdays, ArrayList<String> anniversaries) {
        this.rawId = rawId;
        this.contactId = contactId;
        this.name = name;
        this.photoUri = photoUri;
        this.phoneNumbers = phoneNumbers;
        this.birthdays = birthdays;
        this.anniversaries = anniversaries;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PhoneNumberModel> getPhoneNumbers() {
        return phoneNumbers;
    }
}

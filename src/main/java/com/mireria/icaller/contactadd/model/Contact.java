/*
 * Carries one contact through the add/edit screen as a value fixed at construction: the
 * constructor takes all eighteen fields in declaration order and the class has only getters, so
 * changing a contact means building a new one. Gson matches JSON keys to field names, so renaming
 * a field drops its value when the JSON is read back.
 */
package com.mireria.icaller.contactadd.model;

import com.mireria.icaller.contactadd.model.Event;

import java.util.ArrayList;

/**
 * A contact as the add/edit screen builds and saves it. contactId and rawContactId are 0 for a
 * contact not saved yet; contactSource is the name of the account it belongs to. It travels as
 * Gson JSON in the "selectedContact" extra.
 */
public final class Contact {
    private int contactId;
    private int rawContactId;
    private String namePrefix;
    private String firstName;
    private String middleName;
    private String surName;
    private String nameSuffix;
    private String contactPhotoUri;
    private boolean contactIsStared;
    private ArrayList<PhoneNumber> contactNumber;
    private ArrayList<Email> contactEmail;
    private ArrayList<Event> contactEvent;
    private String contactSource;
    private ArrayList<String> contactNotes;
    private String company;
    private String jobPosition;
    private String jobTitle;
    private String accountType;

    /**
     * Six String parameters run in a row from namePrefix to contactPhotoUri, so passing two of
     * them in swapped order still compiles and silently mixes up the name parts; the four Strings
     * from company to accountType carry the same risk.
     */
    public Contact(int contactId, int rawContactId, String namePrefix, String firstName, String middleName, String surName,
                   String nameSuffix, String contactPhotoUri, boolean contactIsStared, ArrayList<PhoneNumber> contactNumber,
                   ArrayList<Email> contactEmail, ArrayList<Event> contactEvent, String contactSource, ArrayList<String> contactNotes,
                   String company, String jobPosition, String jobTitle, String accountType) {
        this.contactId = contactId;
        this.rawContactId = rawContactId;
        this.namePrefix = namePrefix;
        this.firstName = firstName;
        this.middleName = middleName;
        this.surName = surName;
        this.nameSuffix = nameSuffix;
        this.contactPhotoUri = contactPhotoUri;
        this.contactIsStared = contactIsStared;
        // The lists are stored as passed, so the caller and this Contact share them, and changes
        // made through either side, including through the getters, show in both.
        this.contactNumber = contactNumber;
        this.contactEmail = contactEmail;
        this.contactEvent = contactEvent;
        this.contactSource = contactSource;
        this.contactNotes = contactNotes;
        this.company = company;
        this.jobPosition = jobPosition;
        this.jobTitle = jobTitle;
        this.accountType = accountType;
    }

    public int getContactId() {
        return contactId;
    }

    public int getRawContactId() {
        return rawContactId;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getSurName() {
        return surName;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public String getContactPhotoUri() {
        return contactPhotoUri;
    }

    public boolean getContactIsStared() {
        return contactIsStared;
    }

    public ArrayList<PhoneNumber> getContactNumber() {
        return contactNumber;
    }

    public ArrayList<Email> getContactEmail() {
        return contactEmail;
    }

    public ArrayList<Event> getContactEvent() {
        return contactEvent;
    }

    public String getContactSource() {
        return contactSource;
    }

    public ArrayList<String> getContactNotes() {
        return contactNotes;
    }

    public String getCompany() {
        return company;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getAccountType() {
        return accountType;
    }
}

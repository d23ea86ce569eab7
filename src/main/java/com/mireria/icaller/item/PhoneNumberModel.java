/*
 * Holds one phone number with its type, plus a list of email addresses and a list of email address
 * types. The constructor and setters keep the list references they are given rather than copies,
 * and the getters hand those same lists back, so a change made through any holder of a list shows
 * up here too.
 */
package com.mireria.icaller.item;

import java.io.Serializable;
import java.util.ArrayList;

public final class PhoneNumberModel implements Serializable {
    private ArrayList<String> emailAddress;
    private ArrayList<String> emailAddressType;
    private String phNumber;
    private String phNumberType;

    public PhoneNumberModel(String phNumber, String phNumberType, ArrayList<String> emailAddress, ArrayList<String> emailAddressType) {
        this.phNumber = phNumber;
        this.phNumberType = phNumberType;
        // No null checks are made, so either list may be null and its getter then returns null.
        this.emailAddress = emailAddress;
        this.emailAddressType = emailAddressType;
    }

    public final void setEmailAddress(ArrayList<String> emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final void setEmailAddressType(ArrayList<String> emailAddressType) {
        this.emailAddressType = emailAddressType;
    }

    public final void setPhNumber(String phNumber) {
        this.phNumber = phNumber;
    }

    public final void setPhNumberType(String phNumberType) {
        this.phNumberType = phNumberType;
    }


    public final ArrayList<String> getEmailAddress() {
        return this.emailAddress;
    }

    public final ArrayList<String> getEmailAddressType() {
        return this.emailAddressType;
    }

    public final String getPhNumber() {
        return this.phNumber;
    }

    public final String getPhNumberType() {
        return this.phNumberType;
    }

}

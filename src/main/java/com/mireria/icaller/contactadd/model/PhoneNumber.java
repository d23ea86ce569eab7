package com.mireria.icaller.contactadd.model;

import app.types.CallType;

/**
 * One phone number of a contact being added or edited: the number as typed, its type, the custom
 * label the provider keeps beside the type, and the normalized (E.164) form.
 */
public final class PhoneNumber {
    private String value;
    private CallType type;
    private String label;
    private String normalizedNumber;

    public PhoneNumber(String value, CallType type, String label, String normalizedNumber) {
        this.value = value;
        this.type = type;
        this.label = label;
        this.normalizedNumber = normalizedNumber;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CallType getType() {
        return type;
    }

    public void setType(CallType type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNormalizedNumber() {
        return normalizedNumber;
    }

    public void setNormalizedNumber(String normalizedNumber) {
        this.normalizedNumber = normalizedNumber;
    }
}

package com.mireria.icaller.contactadd.model;

import app.types.EmailType;

/**
 * One email address of a contact being added or edited: the address, its type and the custom
 * label the provider keeps beside the type.
 */
public final class Email {
    private String value;
    private EmailType type;
    private String label;

    public Email(String value, EmailType type, String label) {
        this.value = value;
        this.type = type;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public EmailType getType() {
        return type;
    }

    public void setType(EmailType type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

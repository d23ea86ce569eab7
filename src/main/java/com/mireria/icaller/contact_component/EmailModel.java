package com.mireria.icaller.contact_component;

import app.types.EmailType;

/**
 * One email of a saved contact as the detail screens list it: the address, its type and the
 * custom label.
 */
public final class EmailModel {
    private String emailName;
    private EmailType emailType;
    private String emailLabel;

    public EmailModel(String emailName, EmailType emailType, String emailLabel) {
        this.emailName = emailName;
        this.emailType = emailType;
        this.emailLabel = emailLabel;
    }

    public String getEmailName() {
        return emailName;
    }

    public EmailType getEmailType() {
        return emailType;
    }

    public String getEmailLabel() {
        return emailLabel;
    }
}

package com.mireria.icaller.contact_component;

/**
 * Loads the saved contacts for a screen.
 */
public interface ContactPresenter {
    /**
     * Loads the contacts of accountType ("all" for every account). Without refresh, contacts
     * already loaded for that account are handed over again.
     */
    void loadContacts(boolean refresh, String accountType);
}

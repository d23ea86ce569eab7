package com.mireria.icaller.contact_component;

import java.util.List;

/**
 * A screen that shows the loaded contacts.
 */
public interface ContactsView {
    void onContactLoaded(List<ContactModel> contacts);
}

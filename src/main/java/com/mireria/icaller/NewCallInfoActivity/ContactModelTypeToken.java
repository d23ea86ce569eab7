package com.mireria.icaller.NewCallInfoActivity;

import com.mireria.icaller.contact_component.ContactModel;

/**
 * Its b field gives the target type when onCreate parses the "model" extra.
 */
class ContactModelTypeToken extends ra.a_2<ContactModel> {
    public ContactModelTypeToken() {}
}

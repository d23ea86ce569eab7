package com.mireria.icaller.NewCallInfoActivity;

import com.mireria.icaller.contact_component.ContactModel;

/**
 * Its type gives the target type when onCreate parses the "model" extra.
 */
class ContactModelTypeToken extends com.google.gson.reflect.TypeToken<ContactModel> {
    public ContactModelTypeToken() {}
}

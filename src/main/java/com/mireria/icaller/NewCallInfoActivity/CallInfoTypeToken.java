/*
 * Gson type token whose getType() yields the ContactInfo type.
 */
package com.mireria.icaller.NewCallInfoActivity;

import app.dialer.ContactInfo;

class CallInfoTypeToken extends com.google.gson.reflect.TypeToken<ContactInfo> {
    public CallInfoTypeToken() {}
}

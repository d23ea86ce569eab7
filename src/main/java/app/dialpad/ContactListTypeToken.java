/*
 * Gson type token for reading JSON back as ArrayList<SimpleContact>.
 */
package app.dialpad;

import com.mireria.icaller.item.SimpleContact;

import java.util.ArrayList;

public final class ContactListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<SimpleContact>> {
}

package app.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.mireria.icaller.adsworld.App;

import java.util.ArrayList;

import app.dialer.ContactInfo;

/**
 * Two jobs under one name. The shared instance (getInstance) holds the app's feature switches in
 * the "perfutilkey" preferences, set up once by App. An instance made with a context reads the
 * contacts and call log: contact and photo URIs, and the calls of one number in a time window.
 */
public final class ContactResolver {
    private static ContactResolver instance;

    public boolean initialized = false;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Gson gson;

    public ContactResolver() {
    }

    public ContactResolver(Context context) {
        this.context = context;
    }

    public static synchronized ContactResolver getInstance() {
        if (instance == null) {
            instance = new ContactResolver();
        }
        return instance;
    }

    /**
     * True when the switch is on. A switch that was never set is off.
     */
    public boolean isEnabled(String key) {
        if (prefs == null) {
            context = App.appInstance;
            prefs = context.getSharedPreferences("perfutilkey", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key) {
        return isEnabled(key);
    }

    public Uri getContactUri(String contactId) {
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
    }

    /**
     * The contact's photo, or null when it has none or the id is unknown.
     */
    public Uri getPhotoUri(String contactId) {
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.PHOTO_URI}, ContactsContract.Contacts._ID + " = ?",
                new String[]{contactId}, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return Uri.parse(cursor.getString(0));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The calls with this number from the start time up to the end time, newest first, each as a
     * single-call ContactInfo (type, date and duration). Empty without call-log access.
     */
    public ArrayList<ContactInfo> getCallLogs(String number, long from, long to) {
        ArrayList<ContactInfo> calls = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                CallLog.Calls.NUMBER + " = ? AND " + CallLog.Calls.DATE + " BETWEEN ? AND ?",
                new String[]{number, String.valueOf(from), String.valueOf(to)}, CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                calls.add(new ContactInfo(cursor.getString(0), cursor.getInt(1),
                        String.valueOf(cursor.getLong(2)), String.valueOf(cursor.getLong(3))));
            }
        } catch (Exception ignored) {
        }
        return calls;
    }
}

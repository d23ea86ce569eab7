/*
 * A ContentProvider over an in-memory SQLite database that tests register for both the call-log
 * and contacts authorities. Each `setupContentProvider` call builds its own instance, so the
 * call-log and contacts instances keep separate databases with the same schema. Tests seed
 * contacts through `add` and `data`, which write the base tables directly. The app reads through
 * views shaped like the contacts columns, and writes through URIs that map to the base tables.
 * `await` lets tests wait on work the app finishes on other threads.
 */
package com.mireria.icaller;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * The device's contacts and call-log providers for the tests: raw contacts, their data rows and the
 * calls in an in-memory database, read through the views that the app's URIs name.
 */
public class ContactsProvider extends ContentProvider {
    /**
     * Subquery for a contact's name. It uses the structured-name row's data1, or else data2 and
     * data3 joined by a space and trimmed. For example, data1 null, data2 "Ann" and data3 null
     * give "Ann". A raw contact with no name row gets NULL.
     */
    private static final String NAME = "(SELECT coalesce(n.data1, trim(coalesce(n.data2, '') || ' ' || coalesce(n.data3, '')))"
            + " FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "')";
    /**
     * Created in onCreate, so `add` and `data` work only after the provider is set up.
     */
    private SQLiteDatabase db;

    /** Registers the provider for contacts and the call log; returns the contacts one. */
    public static ContactsProvider install() {
        // The call-log registration's instance is not returned, so tests can only reach its rows
        // through a resolver.
        Robolectric.setupContentProvider(ContactsProvider.class, "call_log");
        return Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact with its numbers; returns its id. */
    public long add(String name, boolean starred, String... numbers) {
        ContentValues raw = new ContentValues();
        raw.put("account_name", "Phone storage");
        raw.put("starred", starred ? 1 : 0);
        // The generated row id is also the contact's _id in the contacts view and its contact_id
        // in view_data.
        long id = db.insert("raw_contacts", null, raw);
        // The name goes in data1, which NAME returns before trying data2 and data3.
        data(id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, null);
        // One phone row per number, with data2 "2" exposed as `type` by phone_lookup. With no
        // numbers, has_phone_number is 0.
        for (String number : numbers) data(id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number, "2");
        return id;
    }

    /**
     * Inserts one data row for any mimetype, leaving data3 and the later columns null. An email
     * mimetype makes the row show in the emails view.
     */
    public void data(long rawId, String mimetype, String data1, String data2) {
        ContentValues row = new ContentValues();
        row.put("raw_contact_id", rawId);
        row.put("mimetype", mimetype);
        row.put("data1", data1);
        row.put("data2", data2);
        db.insert("data", null, row);
    }

    /** Runs the main looper, and its clock, until the condition holds, giving the app's worker threads time. */
    public static void await(BooleanSupplier condition) {
        // Up to 500 rounds, each sleeping 10 ms of real time and then advancing the main looper 10
        // ms, so about 5 s in all. A condition that already holds returns without waiting.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Checked once more because the condition may become true during the last round.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that disappears with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_name TEXT, account_type TEXT,"
                + " starred INTEGER DEFAULT 0, custom_ringtone TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT,"
                + " data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data15 BLOB, is_primary INTEGER)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER,"
                + " duration INTEGER, subscription_id TEXT, name TEXT)");
        // Each raw contact is its own contact, so _id and name_raw_contact_id both equal r._id.
        // The photo columns are always NULL, and has_phone_number is 1 when any phone row exists.
        db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, " + NAME + " AS display_name, starred, custom_ringtone,"
                + " NULL AS photo_uri, NULL AS photo_thumb_uri, NULL AS data15, r._id AS name_raw_contact_id, EXISTS (SELECT 1 FROM data p"
                + " WHERE p.raw_contact_id = r._id AND p.mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                + "') AS has_phone_number FROM raw_contacts r");
        // Joins each data row to its raw contact and contact, so phone and email rows carry the
        // display name, starred flag and account columns.
        db.execSQL("CREATE VIEW view_data AS SELECT d.*, d.raw_contact_id AS contact_id, c.display_name, c.starred,"
                + " c.photo_uri, c.has_phone_number, r.account_name, r.account_type FROM data d"
                + " JOIN raw_contacts r ON r._id = d.raw_contact_id JOIN contacts c ON c._id = d.raw_contact_id");
        db.execSQL("CREATE VIEW phones AS SELECT * FROM view_data WHERE mimetype = '"
                + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
        // The contact id serves as both _id and lookup, and the phone row's data1 to data3 become
        // number, type and label.
        db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id, contact_id AS lookup, display_name, photo_uri,"
                + " data1 AS number, data2 AS type, data3 AS label FROM phones");
        db.execSQL("CREATE VIEW emails AS SELECT * FROM view_data WHERE mimetype = '"
                + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'");
        return true;
    }

    /**
     * data/phones and data/emails read their views, data the joined rows, phone_lookup/NUMBER the
     * contacts with that number, any other path its table; a trailing number is the row's _id.
     */
    private static String table(Uri uri, boolean write) {
        // Writes to "contacts" go to raw_contacts because views can't be written. Other paths,
        // such as "calls", name the table directly.
        String first = uri.getPathSegments().get(0);
        if (write) return first.equals("contacts") ? "raw_contacts" : first;
        // Reads of "data/phones" use the phones view, and a bare "data" uses view_data.
        if (first.equals("data")) return uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "view_data";
        return first;
    }

    /**
     * Adds an _id filter only when the URI has two or more segments and the last is all digits.
     * For example, contacts/7 with "starred = 1" gives "_id = 7 AND (starred = 1)", while
     * data/phones leaves the selection unchanged.
     */
    private static String byId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (uri.getPathSegments().size() < 2 || !last.matches("\\d+")) return selection;
        return "_id = " + last + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri, false));
        // The last segment is the number, matched exactly as an escaped literal. The URI is then
        // cut back to phone_lookup so that byId doesn't read a digit-only number such as 5551234
        // as an _id.
        if (uri.getPathSegments().get(0).equals("phone_lookup")) {
            builder.appendWhere("number = ");
            builder.appendWhereEscapeString(uri.getLastPathSegment());
            uri = uri.buildUpon().path("phone_lookup").build();
        }
        // The "limit" query parameter becomes the SQL LIMIT. Without it, the query has no limit.
        return builder.query(db, projection, byId(uri, selection), args, null, null, sortOrder, uri.getQueryParameter("limit"));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the new row id to the URI. A failed insert appends -1.
        return ContentUris.withAppendedId(uri, db.insert(table(uri, true), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Returns the number of rows changed. An id in the URI narrows the update to that row.
        return db.update(table(uri, true), values, byId(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Returns the number of rows deleted, with the same id handling as update.
        return db.delete(table(uri, true), byId(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}

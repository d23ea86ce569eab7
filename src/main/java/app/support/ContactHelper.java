/*
 * Gathers static helpers for several callers, plus a small type-coded instance. getApkPaths lists
 * the base and split APKs. findLibraryInApk scans them for lib/<abi>/<name>, and findLibPaths
 * scans them to learn which ABI folders hold a library. loadContact reads phone rows from the
 * contacts provider into a ContactModel, using addSearchNumberIfAbsent and a set of digits-only
 * numbers to keep each number once. acquireSocket and removeMatching work on a ConnectionPool's
 * connections for a ConnectionManager. As an instance, the type code drives construct() for Gson
 * and toString(), while onError and apply use no state.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.contact_component.EmailModel;
import com.mireria.icaller.contactadd.model.Contact;
import com.mireria.icaller.contactadd.model.PhoneNumber;
import com.mireria.icaller.item.PhoneModel;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import callback.ErrorCallback;
import compat.PermissionCompat;
import connections.Connection;
import connections.ConnectionManager;
import app.download.DownloadNotifier;
import app.function.ValueMapper;
import logging.Logger;
import errors.CallTypeMapper;
import network.Address;
import network.ConnectionPool;
import network.Route;
import app.types.CallType;
import app.calls.ActivityInitializer;

/**
 * The type code set at construction picks what construct() and toString() return. The no-arg
 * constructor uses 25, which falls to the defaults.
 */
public final class ContactHelper implements ObjectConstructor, ErrorCallback, ValueMapper {

    public static ContactHelper instance;
    public final int type;

    public ContactHelper() {
        type = 25;
    }

    public ContactHelper(int i) {
        type = i;
    }

    /**
     * Scans the pool for a connection that matches the address with a null route, has a non-null
     * handle and is not the manager's current one. For the first such connection, the manager must
     * have no pending connection and exactly one call reference, otherwise IllegalStateException
     * is thrown. That reference is moved onto the pooled connection and the socket from takeSocket
     * is returned. Null means no candidate was found.
     */
    public static Socket acquireSocket(ConnectionPool pool, Address address, ConnectionManager manager) {
        for (Connection connection : (ArrayDeque<Connection>) pool.connections) {
            if (connection.matches(address, null)) {
                if ((connection.handle != null) && connection != manager.getConnection()) {
                    if (manager.pendingConnection != null ||
                            manager.connection.references.size() != 1) {
                        throw new IllegalStateException();
                    }
                    Reference onlyCall = (Reference) manager.connection.references.get(0);
                    Socket socket = manager.takeSocket(true, false, false);
                    manager.connection = connection;
                    connection.references.add(onlyCall);
                    return socket;
                }
            }
        }
        return null;
    }

    /**
     * A null argument does nothing. Only IOException from close is swallowed, so runtime
     * exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Checks each APK from getApkPaths in order, opening it as a zip with up to five attempts and
     * skipping it if all fail. Inside an APK, ABIs are tried in the given order, so the first ABI
     * listed wins: abis {"arm64-v8a", "x86"} with "libfoo.so" look for lib/arm64-v8a/libfoo.so
     * first. On a hit, the open ZipFile goes into the returned DownloadNotifier, so the caller
     * takes over closing it. An APK without the entry is closed before the next one, and null is
     * returned when no APK has it.
     */
    public static DownloadNotifier findLibraryInApk(Context context, String[] abis, String libFileName, Logger logger) {
        for (String apk : getApkPaths(context)) {
            File apkFile = new File(apk);
            ZipFile libFile = null;

            for (int i = 0; libFile == null && i < 5; i++) {
                try {
                    libFile = new ZipFile(apkFile, ZipFile.OPEN_READ);
                } catch (IOException ignored) {
                }
            }

            if (libFile == null) {
                continue;
            }

            // 这里只尝试查找5次
            for (int i = 0; i < 5; i++) {
                for (String abi : abis) {
                    String libFullPath = "lib" + File.separatorChar + abi + File.separatorChar + libFileName;
                    logger.d("Looking for %s in APK %s...", libFullPath, apk);

                    ZipEntry libEntry = libFile.getEntry(libFullPath);
                    if (libEntry != null) {
                        return new DownloadNotifier(libFile, libEntry);
                    }
                }
            }
            closeQuietly(libFile);
        }

        return null;
    }

    /**
     * Releases only the first connection matching both address and route, passing true to release.
     * Later matches are left alone, and no match means no change.
     */
    public static void removeMatching(ConnectionPool pool, Address address, ConnectionManager manager, Route route) {
        for (Connection connection : (ArrayDeque<Connection>) pool.connections) {
            if (connection.matches(address, route)) {
                manager.release(connection, true);
                break;
            }
        }
    }

    /**
     * Returns an empty ContactModel when READ_CONTACTS is not granted or the query yields no rows.
     * Otherwise the number argument is bound to the CONTACT_ID selection, and rows come back
     * ordered by upper-cased display name. Each row is either folded into a contact already in
     * mContactsMap or starts a new one. The result is the last named contact built, or the blank
     * model created before the loop if none qualified.
     */
    public static ContactModel loadContact(Context context, String number) {
        HashSet<String> existingNumbers = null;
        Map<String, ContactModel> mContactsMap = null;

        if (PermissionCompat.check(App.appInstance,
                android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            mContactsMap = new HashMap<>();
            // Holds digits-only forms, so "+1 (555) 010-0199" and "15550100199" count as the same
            // number.
            existingNumbers = new HashSet<>();
            String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
            String[] selectionArgs = new String[]{number};

            String CONTACT_ID = "contact_id";

            Cursor cursor = App.appInstance.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{
                            ContactsContract.Contacts.Entity.ACCOUNT_NAME,
                            ContactsContract.Contacts.Entity.ACCOUNT_TYPE,
                            ContactsContract.Data.DATA2,
                            ContactsContract.Data.DATA3,
                            ContactsContract.Data.DATA5,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.Contacts.HAS_PHONE_NUMBER,
                            ContactsContract.Contacts._ID,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                    },
                    selection,
                    selectionArgs,
                    "upper(" + ContactsContract.Contacts.DISPLAY_NAME + ")");


            // A null or empty cursor skips the loop; closeQuietly below handles both cases, and
            // the method falls through to a blank model.
            if (cursor != null && cursor.getCount() > 0) {
                String name;
                String id;
                String number2;
                String typeS;
                String photo;
                String account_name;
                String account_type;
                ContactModel contactModel = new ContactModel();
                while (cursor.moveToNext()) {
                    account_name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.ACCOUNT_NAME));
                    account_type = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.ACCOUNT_TYPE));
                    id = cursor.getString(cursor.getColumnIndex(CONTACT_ID));
                    int raw_contact_id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    number2 = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    typeS = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    photo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                    String DATA1 = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA2));
                    String DATA2 = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA3));
                    String DATA3 = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA5));

                    // Rows without a number are skipped entirely.
                    if (number2 != null) {
                        if (mContactsMap.containsKey(id)) {
                            ContactModel previousContact = mContactsMap.get(id);

                            // addSearchNumberIfAbsent appends the digits before the validity
                            // check, so a number rejected by isValidNumber still enters the
                            // searchable string but gets no PhoneModel.
                            if (!addSearchNumberIfAbsent(previousContact, number2)) {
                                if (ActivityInitializer.isValidNumber(number2)) {
                                    PhoneModel phoneModel = new PhoneModel();
                                    phoneModel.setCallNumber(number2);
                                    phoneModel.setCallType(typeS);
                                    previousContact.getNumbers().add(phoneModel);
                                    existingNumbers.add(number2.replaceAll("[^0-9]", ""));
                                }
                            }
                        } else if (!existingNumbers.contains(number2.replaceAll("[^0-9]", ""))) {
                            ContactModel newContact = new ContactModel();
                            newContact.setId(id);
                            newContact.setRaw_contact_id(raw_contact_id);
                            newContact.setName(name);
                            newContact.setAccountName(account_name);
                            newContact.setAccountType(account_type);
                            newContact.setDisplayNumber(number2);
                            if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                                newContact.setHasNumber(true);
                            } else {
                                newContact.setHasNumber(false);
                            }

                            ArrayList<PhoneModel> phoneModels = new ArrayList<>();
                            PhoneModel phoneModel = new PhoneModel();
                            phoneModel.setCallNumber(number2);
                            phoneModel.setCallType(typeS);
                            phoneModels.add(phoneModel);

                            addSearchNumberIfAbsent(newContact, number2);

                            newContact.setNumbers(phoneModels);

                            // Only a named contact gets a first letter, emails, a map entry and
                            // the return slot. A nameless row is dropped and its digits are not
                            // recorded, so a later row with the same digits can still create a
                            // contact.
                            if (newContact.getName() != null) {
                                String nameInitState = newContact.getName().substring(0, 1).toUpperCase();
                                newContact.setFirstLetter(nameInitState);

                                ArrayList<EmailModel> emails = new ArrayList<>();
                                // Emails are looked up by the same contact id, and each email type
                                // integer goes through CallTypeMapper.fromValue.
                                Cursor emailCur = context.getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                        new String[]{String.valueOf(id)}, null);
                                while (emailCur.moveToNext()) {
                                    String email = emailCur.getString(
                                            emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                    int emailType = emailCur.getInt(
                                            emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                                    String emailLabel = emailCur.getString(
                                            emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));
                                    EmailModel em = new EmailModel(email, CallTypeMapper.fromValue(emailType), emailLabel);
                                    new Gson().toJson(em);
                                    emails.add(em);
                                }
                                emailCur.close();

                                newContact.setEmailList(emails);
                                existingNumbers.add(number2.replaceAll("[^0-9]", ""));
                                mContactsMap.put(id, newContact);
                                contactModel = newContact;
                            }
                        }
                    }
                }
                // The main cursor is closed here on the non-empty path. contactModel is the last
                // named contact, or the blank model from before the loop.
                cursor.close();
                return contactModel;
            }
            closeQuietly(cursor);
        }

        return new ContactModel();
    }

    /**
     * Builds an unsaved Contact with zero ids and empty strings whose only data is one mobile
     * number labelled "Mobile". The account type comes from App.appInstance.
     */
    public static Contact newContactWithNumber(String number) {
        ArrayList<PhoneNumber> numbers = new ArrayList<>();
        numbers.add(new PhoneNumber(number, CallType.MOBILE, "Mobile", ""));
        return new Contact(
                0,
                0,
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                numbers,
                new ArrayList<>(),
                new ArrayList<>(),
                App.appInstance.getAccountType(),
                new ArrayList<>(),
                "",
                "",
                "",
                ""
        );
    }

    /**
     * Collects the ABI folder names that hold libFileName across all APKs, so
     * "lib/x86_64/libfoo.so" adds "x86_64". The capture group excludes the separator, so deeper
     * paths such as lib/a/b/libfoo.so do not match. An APK that fails to open is skipped with no
     * retry, and the HashSet removes duplicates across APKs but gives no order.
     */
    public static String[] findLibPaths(Context context, String libFileName) {
        Pattern libPattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libFileName);
        Set<String> libPaths = new HashSet<>();

        for (String apk : getApkPaths(context)) {
            ZipFile libFile;

            try {
                libFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }

            Enumeration<? extends ZipEntry> zipEntries = libFile.entries();
            while (zipEntries.hasMoreElements()) {
                ZipEntry zipEntry = zipEntries.nextElement();
                Matcher matcher = libPattern.matcher(zipEntry.getName());
                if (matcher.matches()) {
                    libPaths.add(matcher.group(1));
                }
            }
            closeQuietly(libFile);
        }
        return libPaths.toArray(new String[libPaths.size()]);
    }

    /**
     * Reduces number to its digits and checks them against the comma-joined searchable string with
     * a substring test. True means the digits were already present and nothing changes; false
     * means ",digits" was appended. Because it is a substring test, the digits "0199" count as
     * present once "15550100199" is stored.
     */
    public static boolean addSearchNumberIfAbsent(ContactModel contactModel, String number) {
        boolean b = false;
        String search = number.replaceAll("[^0-9]","");

        String phoneNumbers = contactModel.getSearchAblePhoneNumbers();

        if (phoneNumbers.contains(search)) {
            b = true;
        } else {
            contactModel.setSearchAblePhoneNumbers(contactModel.getSearchAblePhoneNumbers() + "," + search);
        }
        return b;
    }

    /**
     * The base APK always comes first, followed by any split APKs in their given order. With no
     * splits, the array has one element.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();

        String sourceDir = appInfo.sourceDir;

        String[] splitSourceDirs = appInfo.splitSourceDirs;
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            String[] apks = new String[splitSourceDirs.length + 1];
            apks[0] = sourceDir;
            System.arraycopy(splitSourceDirs, 0, apks, 1, splitSourceDirs.length);
            return apks;
        } else {
            return new String[]{sourceDir};
        }
    }

    /**
     * Type 11 names itself "EmptyAction"; every other type, including the default 25, uses
     * Object's toString.
     */
    @Override
    public final String toString() {
        switch (type) {
            case 11:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    /**
     * Type 2 gives a TreeSet, 3 an ArrayDeque, 4 a ConcurrentSkipListMap, 5 a TreeMap, and
     * anything else a LinkedTreeMap that allows null values.
     */
    @Override
    public final Object construct() {
        switch (type) {
            case 2:
                return new TreeSet<>();
            case 3:
                return new ArrayDeque<>();
            case 4:
                return new ConcurrentSkipListMap<>();
            case 5:
                return new TreeMap<>();
            default:
                return new LinkedTreeMap<>(true);
        }
    }

    /**
     * Errors reported here are discarded.
     */
    @Override
    public final void onError(Exception e) {
    }

    /**
     * Treats the input as a system property name and returns its value, or null when the property
     * is unset. A non-String input throws ClassCastException.
     */
    @Override
    public final Object apply(Object input) {
        return System.getProperty((String) input);
    }

}

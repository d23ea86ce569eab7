/*
 * Observer that takes one contact list per emission. Each list refills both static lists in
 * DialpadFragment and is written as JSON under the "all_contact" preference key.
 */
package app.dialpad;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mireria.icaller.item.SimpleContact;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import storage.AppPrefs;

import java.util.ArrayList;

/**
 * Replaces the cached contact lists and stores them as JSON in the preferences.
 */
public final class ContactSaveCallback implements Observer {
    public final DialpadFragment fragment;

    public ContactSaveCallback(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        ArrayList<SimpleContact> contacts = (ArrayList<SimpleContact>) o;
        try {
            // Both lists are cleared before they are refilled. If contacts is null, addAll throws
            // inside the try, the exception is printed, and both lists stay empty.
            DialpadFragment.contactList.clear();
            DialpadFragment.contactCache.clear();
            {
                ArrayList allContacts = DialpadFragment.contactList;
                allContacts.addAll(contacts);

                ArrayList backupContactList = DialpadFragment.contactCache;
                backupContactList.addAll(contacts);

                AppPrefs appPrefs = new AppPrefs(fragment.getActivity());
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                // The old "all_contact" entry is removed before new JSON is saved under the same
                // key.
                sharedPreferences.edit().remove("all_contact").apply();

                appPrefs = new AppPrefs(fragment.getActivity());
                Gson gson = GsonHolder.gson;

                String value = gson.toJson(contacts);

                // Stores the whole list as one JSON string, so a list of two contacts becomes a
                // two-element JSON array.
                AppPrefs.save("all_contact", value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        String message = "onError: " + e.getLocalizedMessage();
    }

    @Override
    public void onComplete() {
    }

}

/*
 * Loads three contacts into the test contacts provider, opens MainActivity's contacts tab and
 * waits for its list to hold all three. The tests then check the sort order, the row text, the
 * side index letters and filtering by the search field. They also check the empty-state text after
 * all contacts are deleted and an isEdited broadcast asks for a reload. Loading runs off the
 * test's own steps, so each check waits on its condition with await.
 */
package com.mireria.icaller.fragment;

import static com.mireria.icaller.ContactsProvider.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.ContactsProvider;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.adapter.ContactAdapter;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.custom.ViewContactMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openContactsTab() {
        // Both permissions are granted before the activity is built, so the tab can read the
        // contacts.
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        ContactsProvider contacts = ContactsProvider.install();
        contacts.add("Cy", false, "5550003");
        contacts.add("Ann", false, "5550001", "0001"); // a number inside another is a number of its own
        contacts.add("bob", false, "5550002");
        App.adLoadCount = 2;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewContactMode.contactsText.performClick();
        list = main.findViewById(R.id.rVContacts);
        // The adapter is set only once loading ends, so the test waits both for it to exist and
        // for its count of three.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (ContactModel contact : ((ContactAdapter) list.getAdapter()).getList()) names.add(contact.getName());
        return names;
    }

    @Test
    public void contactsAreListedInNameOrderWithTheirLettersInTheIndex() {
        // Names sort ignoring case; a plain string order would put Cy before bob, since capitals
        // sort before small letters.
        assertEquals(List.of("Ann", "bob", "Cy"), names());
        await(() -> list.getChildCount() > 0); // the first row is drawn
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        // The index holds each whole name in capitals, one entry per contact, not just first
        // letters.
        assertEquals(List.of("ANN", "BOB", "CY"), MainActivity.contactFragment.sideIndex.letters);
        await(() -> MainActivity.contactFragment.sideIndex.indexList.getChildCount() == 3); // one row a letter
        // Ann, first in order, keeps both 5550001 and 0001.
        assertEquals(2, ((ContactAdapter) list.getAdapter()).getList().get(0).getNumbers().size());
    }

    @Test
    public void searchNarrowsTheList() {
        ((EditText) MainActivity.contactFragment.requireView().findViewById(R.id.tvSearch)).setText("bo");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("bob"), names());
    }

    @Test
    public void reloadWithNoContactLeftShowsTheNoContactText() {
        app.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        // The local isEdited broadcast makes the tab reload from the now empty provider.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("isEdited"));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, MainActivity.contactFragment.requireView().findViewById(R.id.tv_no_contact).getVisibility());
    }
}

/*
 * Robolectric tests of the contact screens on a ContactsProvider installed with two contacts: Ann,
 * starred, with two numbers and an email, and Bob, unstarred, with one number. Each test starts
 * from the main screen and walks one of the favourites tab, contact detail and its history, the
 * add contact form, contact search in pick mode, and the recent info email check. Background loads
 * are waited for with ContactsProvider.await, and list rows are tapped only once their holders
 * exist.
 */
package com.mireria.icaller;

import static com.mireria.icaller.ContactsProvider.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactItemAdapter;
import app.data.CallerItem;
import app.dialer.ContactInfo;
import app.dialpad.FavoritesFragment;
import app.measurement.ContextCompat;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.custom.ViewContactMode;
import com.mireria.icaller.fragment.HistoryActivity;
import com.mireria.icaller.fragment.RecentInfoActivity;

import java.time.Instant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The h1000dp qualifier runs each test on a screen 1000dp tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ContactScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void openMainScreen() {
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.READ_CALL_LOG");
        ContactsProvider contacts = ContactsProvider.install();
        // add returns the contact id, which data uses to attach Ann's email row.
        long ann = contacts.add("Ann", true, "5550001", "5550011");
        contacts.data(ann, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@example.com", "1");
        contacts.add("Bob", false, "5550002");
        // Set before the main screen is built, as the call history tests also do.
        App.adLoadCount = 2;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the list's row at position once it is drawn. */
    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, hence the wait
        // before the click.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void favouritesListStarredContactsAndTheAddButtonStarsOne() {
        ViewContactMode.favoritesText.performClick();
        await(() -> MainActivity.favoritesFragment.getView() != null);
        // Only starred Ann is a favourite at first; the item's email field holds the name.
        assertEquals(1, FavoritesFragment.favContactAdapter.getItemCount());
        CallerItem item = (CallerItem) FavoritesFragment.contacts.get(0);
        assertEquals("Ann", item.email);
        assertEquals("5550001", item.number);

        FavoritesFragment.rootView.findViewById(R.id.im_add).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        ContactSearchActivity screen = Robolectric.buildActivity(ContactSearchActivity.class, search).setup().get();
        // Search lists both contacts, and tapping position 1 stars Bob, whom the favourites then
        // list second.
        await(() -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        tap(screen.rvContacts, 1);
        // Taps the dialog view with id 6666 and waits for the search screen to finish.
        ShadowDialog.getLatestDialog().findViewById(6666).performClick();
        await(screen::isFinishing);

        // Handing the search screen's result code back to the main screen must leave the
        // favourites list with two entries.
        shadowOf(main).receiveResult(search, shadowOf(screen).getResultCode(), null);
        assertEquals(2, FavoritesFragment.favContactAdapter.getItemCount());
        assertEquals("Bob", ((CallerItem) FavoritesFragment.contacts.get(1)).email);
    }

    /** Taps the contact's row in the contacts tab; returns the intent of the screen it starts. */
    private Intent openFromContactsTab(int position) {
        ViewContactMode.contactsText.performClick();
        tap(main.findViewById(R.id.rVContacts), position);
        return shadowOf(main).getNextStartedActivity();
    }

    private void call(String number, int type, long date) {
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.TYPE, type);
        row.put(CallLog.Calls.DATE, date);
        row.put(CallLog.Calls.DURATION, 30);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
    }

    @Test
    public void contactDetailShowsTheContactAndItsCallHistory() {
        // Position 0 is Ann: the detail shows her first number, both numbers in its list, her
        // email and the starred state.
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, openFromContactsTab(0)).setup().get();
        assertEquals("Ann", detail.nameView.getText().toString());
        assertEquals("5550001", detail.numberView.getText().toString());
        assertEquals(2, detail.numbersList.getAdapter().getItemCount());
        assertEquals("ann@example.com", detail.emailModels.get(0).getEmailName());
        assertTrue(detail.isFavorite);

        // Four calls: two recent ones on Ann's first number, one on Bob's number, and one on Ann's
        // number 200 days ago.
        long now = Instant.now().toEpochMilli();
        call("5550001", CallLog.Calls.INCOMING_TYPE, now - 60_000);
        call("5550002", CallLog.Calls.OUTGOING_TYPE, now - 50_000);
        call("5550001", CallLog.Calls.MISSED_TYPE, now - 40_000);
        // 200L keeps the product in long arithmetic; 17,280,000,000 ms would overflow an int.
        call("5550001", CallLog.Calls.INCOMING_TYPE, now - 200L * 24 * 3600_000); // older than three months
        detail.findViewById(R.id.btnHistory).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> history.historyAdapter != null);
        // Only Ann's two calls within three months are listed, newest first, so the missed call at
        // now minus 40 s comes first.
        assertEquals(2, history.historyAdapter.getItemCount());
        assertEquals(CallLog.Calls.MISSED_TYPE, ((ContactInfo) history.items.get(0)).callType);
    }

    @Test
    public void addContactSavesTheContactToTheProvider() {
        ViewContactMode.contactsText.performClick();
        MainActivity.contactFragment.requireView().findViewById(R.id.im_add).performClick();
        AddContactActivity form = Robolectric.buildActivity(AddContactActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        form.firstNameEdit.setText("Dee");
        // Waits for the first phone row's holder before filling its value field.
        await(() -> form.phoneRecycler.findViewHolderForAdapterPosition(0) != null);
        ((ContactItemAdapter.ItemViewHolder) form.phoneRecycler.findViewHolderForAdapterPosition(0)).valueView.setText("5550004");
        form.findViewById(R.id.btnSaveContact).performClick();
        await(form::isFinishing);

        // Looks the saved number up in the Phone data table by data1 and checks the display name
        // it was saved under.
        try (Cursor saved = app.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"display_name"}, "data1 = ?", new String[]{"5550004"}, null)) {
            saved.moveToFirst();
            assertEquals("Dee", saved.getString(0));
        }
    }

    @Test
    public void contactSearchNarrowsTheListAndPicksAContact() {
        ContactSearchActivity.pickMode = 11; // as the speed-dial picker opens it
        // Both static switches are set before the screen is built.
        ContextCompat.contactPickerOpen = true;
        ContactSearchActivity screen = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        await(() -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        // Setting the text must narrow the list to one entry, Bob's 5550002, since 0002 matches
        // only his number.
        screen.tvSearch.setText("0002");
        await(() -> screen.adapter.getItemCount() == 1);
        tap(screen.rvContacts, 0);

        // In this pick mode, tapping a row puts the number and the name into the result intent.
        assertEquals("5550002", shadowOf(screen).getResultIntent().getStringExtra("number"));
        assertEquals("Bob", shadowOf(screen).getResultIntent().getStringExtra("contactname"));
    }

    @Test
    public void malformedEmailOnTheRecentInfoScreenIsRefused() {
        // The dataf extra is JSON holding the contact's name and number.
        RecentInfoActivity info = Robolectric.buildActivity(RecentInfoActivity.class, new Intent()
                .putExtra("dataf", "{\"name\":\"Ann\",\"number\":\"5550001\"}")).setup().get();
        // emailRecords is static, so the test compares against its size before the save rather
        // than against zero.
        int saved = RecentInfoActivity.emailRecords.size();
        info.emailField.setText("ann@");
        info.saveButton.performClick();

        // ann@ has no domain, so the save must set an error on the field and add no record.
        assertEquals("Enter correct email", info.emailField.getError().toString());
        assertEquals(saved, RecentInfoActivity.emailRecords.size());
    }
}

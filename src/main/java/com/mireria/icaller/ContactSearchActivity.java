/*
 * Shows the device's contacts with a live search box and a row of account filters, and lets a tap
 * on a contact photo pick, star-manage or dial that contact depending on the static pickMode.
 * Contacts come from ContactLoaderBuilder, which reports back through onContactLoaded. Each load
 * then reruns searchContacts with the current query, which either publishes the whole list at once
 * or hands filtering to a FilterTask on a background thread. Results reach the screen through
 * publishContacts and a ContactPublishTask posting to the main looper. Loads start from
 * selectAccount during onCreate, from the permission callback, and after activity results 100 and
 * 200.
 */
package com.mireria.icaller;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import accounts.AccountItem;
import contactlist.ContactListDialog;

import adapters.ContactUserImageListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import holder.ActionCallback;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.adapter.ContactAdapter;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactLoaderBuilder;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.contact_component.ContactsView;

import compat.PermissionCompat;

import core.ContactPublishTask;

import app.dialer.DialerHelper;

import app.dialog.ContactOptionsDialog;

import app.calls2.BaseCallFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;


import app.monitor.TypedBroadcastReceiver;

import app.calls.ActivityInitializer;

import theme.DarkModeChecker;

import ui.ContactActionListener;
import ui.ContactCloseListener;
import app.ui2.ContactListDialogListener;
import app.ui2.ContactSearchBackListener;
import app.ui2.ContactSearchClickListener;
import app.ui2.FilterTask;
import ui.KeyboardTouchListener;
import app.ui2.SearchOffsetListener;

import watchers.SearchTextWatcher;

public class ContactSearchActivity extends AppCompatActivity implements ContactsView, ContactUserImageListener {
    public DialerHelper dialer;
    /**
     * Latest list delivered by onContactLoaded; every search runs against this list, and each load
     * replaces it.
     */
    public List contacts = new ArrayList();
    public ContactAdapter adapter;
    /**
     * Current query text. It starts empty, so the first load publishes every contact unfiltered.
     */
    public String searchText = "";
    /**
     * Static, so one value is shared by every instance in the process. 11, 12 and 13 select the
     * three tap behaviours in onContactUserImageClicked, and any other value makes a photo tap do
     * nothing.
     */
    public static int pickMode = 0;
    /**
     * Thread running the most recent FilterTask, kept so that the next search can interrupt it.
     */
    public Thread searchThread;
    /**
     * Result holder for isNumberStarred, which returns this field rather than a local value.
     */
    public boolean numberMatched = false;
    public AppCompatEditText tvSearch;
    public ContactListDialog contactMenu;
    /**
     * Rotating position into the rainbow_text colour array for account filters; it runs from 1 to
     * 6 and then wraps to 0.
     */
    public int colorIndex = 0;
    public TypedBroadcastReceiver receiver;
    public RecyclerView rvContacts;
    public AppCompatImageView ivClose;
    public MaterialCardView cardCancel,addCard,cardSync;

    public FrameLayout ll_main;
    public AppBarLayout appbar;
    public TextView tvNoPermission,tvTitle,tvNoContact;
    /**
     * Filter choices in display order; selectAccount swaps the chosen entry to index 0.
     */
    public final ArrayList<AccountItem> accountFilters = new ArrayList<>();
    /**
     * Emptied at the start of every publishContacts call.
     */
    public final ArrayList searchResults = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setNavigationBarColor(this.getResources().getColor(R.color.colorNavi));

        ActivityInitializer.applyLanguage(this, App.appInstance.getSelectedLanguage());
        setContentView(R.layout.fragment_contact2);

        dialer = new DialerHelper(this);
        // Both actions go to one receiver on the application-wide LocalBroadcastManager. onDestroy
        // unregisters that receiver, which removes both filters at once.
        if (receiver == null) {
            receiver = new TypedBroadcastReceiver(12,ContactSearchActivity.this);
        }
        LocalBroadcastManager.getInstance(App.appInstance).registerReceiver(receiver, new IntentFilter("isEdited"));
        LocalBroadcastManager.getInstance(App.appInstance).registerReceiver(receiver, new IntentFilter("isContactDeleted"));
        appbar = findViewById(R.id.appbarLayout);
        AppCompatImageView ivSearch = findViewById(R.id.ivSearch);

        ll_main= findViewById(R.id.ll_main);
        cardSync= findViewById(R.id.card_synccontact);
        tvTitle= findViewById(R.id.tv_title_lag);
        tvNoContact= findViewById(R.id.tv_no_contact);
        addCard= findViewById(R.id.im_add);
        ivClose= findViewById(R.id.ivClose);
        cardCancel= findViewById(R.id.card_cancel);
        // This screen shows the cancel card in place of the add card.
        addCard.setVisibility(View.GONE);
        cardCancel.setVisibility(View.VISIBLE);

        // Status bar colour, navigation bar colour and the light-status-bar flag follow the
        // dark-mode setting, and the title colour is flipped to match.
        if (new DarkModeChecker(this).isDarkMode()) {
           tvTitle.setTextColor(getResources().getColor(R.color.white));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE );
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
            tvTitle.setTextColor(getResources().getColor(R.color.black));

        }
        appbar.addOnOffsetChangedListener(new SearchOffsetListener(this));
        cardCancel.setOnClickListener(new ContactSearchBackListener(this));
        addCard.setOnClickListener(new ContactSearchClickListener(this));
        cardSync.setOnClickListener(new ContactListDialogListener(this));
        tvSearch = findViewById(R.id.tvSearch);
        tvSearch.setFocusableInTouchMode(true);
        tvSearch.setFocusable(true);
        // Focus goes to the search field straight away, and SearchTextWatcher mode 3 receives each
        // text change.
        tvSearch.requestFocus();
        tvSearch.addTextChangedListener(new SearchTextWatcher(this,3));
        ivClose.setOnClickListener(new ContactCloseListener(this));
        tvNoPermission = findViewById(R.id.tv_no_permissiom);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        rvContacts = findViewById(R.id.rVContacts);

        rvContacts.addOnScrollListener(new KeyboardTouchListener(this,imm,0));
        // The request is made only when both READ_CONTACTS and WRITE_CONTACTS are missing. On that
        // path the no-permission notice is shown and onCreate returns early, so contactMenu stays
        // unset and nothing loads until onRequestPermissionsResult runs.
        if (PermissionCompat.checkPermission(ContactSearchActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED &&  PermissionCompat.checkPermission(ContactSearchActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            PermissionCompat.requestPermissions(ContactSearchActivity.this, new String[]{
                    Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS},
                    104);
            tvNoPermission.setVisibility(View.VISIBLE);
            return;

        } else {
            // Builds the filter list: index 0 is All Contacts, then one entry per Google account,
            // and Phone storage last. The account type saved in App decides which entry is loaded
            // and moved to the front.
            AccountManager manager = AccountManager.get(ContactSearchActivity.this);
            Account[] accountList = manager.getAccountsByType("com.google");
            accountFilters.add(new AccountItem("All Contacts","all","All Contacts",
                    ContextCompat.getColor(this,R.color.purple_200)));
            int[] colors = getResources().getIntArray(R.array.rainbow_text);

            // Example with colorIndex at 0: the first account gets colors[1], and the sixth gets
            // colors[6] and resets colorIndex to 0, so the seventh gets colors[1] again.
            // rainbow_text therefore needs at least seven entries.
            for(int i=0; i<accountList.length; i++){
                // the color is taken at the advanced position, before the index wraps around
                int colorPosition = ++colorIndex;
                if (colorIndex>=6)
                    colorIndex = 0;
                accountFilters.add(new AccountItem(accountList[i].name,accountList[i].name,
                        accountList[i].type,colors[colorPosition]));

                // The index is i + 1 because All Contacts holds slot 0. At this moment that entry
                // is the last one added, so the swap in selectAccount moves it to the front and
                // All Contacts into its slot. Example with one account: [All Contacts, acc]
                // becomes [acc, All Contacts].
                if (App.appInstance.getAccountType().equals(accountList[i].name))
                    selectAccount(i + 1);
            }
            // phone storage is always offered as a filter
            accountFilters.add(new AccountItem("Phone storage","Phone storage","Phone storage", Color.WHITE));
            // Phone storage is checked only after the loop, so its index is the last one. A saved
            // type that matches nothing selects no entry and so loads nothing here.
            if (App.appInstance.getAccountType().equals("Phone storage"))
                selectAccount(accountFilters.size()-1);
            else if (App.appInstance.getAccountType().equals("all"))
                selectAccount(0);
        }

        // Built with this activity, and its ActionCallback uses mode 16.
        contactMenu = new ContactListDialog(ContactSearchActivity.this);
        contactMenu.actionCallback = new ActionCallback(16,ContactSearchActivity.this);


    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregistering sits inside a try, so a failure there cannot escape onDestroy.
        try {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(App.appInstance).unregisterReceiver(receiver);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // tvNoPermission is null only when onCreate never reached its findViewById, and then the
        // result is ignored.
        if (tvNoPermission == null)
            return;

        // Only READ_CONTACTS is checked and the request code is not examined, so any permission
        // result leads here. Once reading is allowed, the saved account's contacts load and the
        // notice is hidden.
        if (PermissionCompat.checkPermission(ContactSearchActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            tvNoPermission.setVisibility(View.VISIBLE);
        } else {
            loadContacts(App.appInstance.getAccountType());
            tvNoPermission.setVisibility(View.GONE);

        }


    }
    public void loadContacts(String accountType){

        // The adapter reference is cleared before each load. The loader gets this activity as its
        // ContactsView and reports back through onContactLoaded.
        adapter = null;
        ContactLoaderBuilder.getInstance(ContactSearchActivity.this, this).loadContacts(false,accountType);

    }
    @Override
    public void onContactLoaded(List contacts) {
        this.contacts = contacts;
        contacts.size();
        // Replays the current query on the new list, so text typed before the load finished still
        // filters the result.
        searchContacts(searchText,this.contacts);
    }
    public void searchContacts(String query, List contacts) {
        try{
            String search = query.toLowerCase();
            ArrayList result = new ArrayList<>();
            ArrayList matchingNumbers = new ArrayList<>();
            ArrayList matchingCharacters = new ArrayList<>();

            // An empty query or an empty list skips the thread and publishes the given list
            // unchanged.
            if (search.isEmpty() || contacts.isEmpty()) {
                publishContacts(contacts);
                return;
            }

            // Only one filter thread is tracked: an earlier thread is interrupted before the new
            // one takes its place in searchThread.
            if (searchThread != null) {
                searchThread.interrupt();
            }

            // The three result lists are created fresh for every search, so two searches never
            // write into the same lists. FilterTask mode 0 receives the lower-cased query.
            searchThread = new Thread(new FilterTask(this, contacts, search, result, matchingNumbers, matchingCharacters,0));

            searchThread.start();
        }catch (Exception e){
            // Any failure while starting the search is printed, and nothing is published.
            e.printStackTrace();
        }

    }
    public void publishContacts(List filteredContacts) {

        searchResults.clear();

        // A new single-thread executor runs one ContactPublishTask with a main-looper Handler.
        // Calling shutdown right after execute still lets that queued task run, and the thread
        // ends afterwards.
        java.util.concurrent.ExecutorService UIExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        UIExecutor.execute(new ContactPublishTask(this, handler, filteredContacts,2));
        UIExecutor.shutdown();
    }

    /**
     * Clears the loader's cached contacts, loads the chosen entry's key, then swaps that entry
     * with index 0. An empty filter list does nothing, and an index past the end throws.
     */
    public void selectAccount(int i){
        if(!accountFilters.isEmpty()) {
            ContactLoaderBuilder.getInstance(ContactSearchActivity.this, null).clearContacts();
            loadContacts(accountFilters.get(i).key);

            // move selected to the top
            Collections.swap(accountFilters, i, 0);

        }
    }
    /**
     * Walks every starred contact in name order and compares its number with phone by exact string
     * equality, stopping at the first match, so 555-1234 and 5551234 do not match. Without
     * READ_CONTACTS, or when the starred query returns null (which shows a toast), numberMatched
     * is not reset and its previous value is returned.
     */
    public boolean isNumberStarred(String phone) {
        if (PermissionCompat.checkPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor starredCursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.STARRED + "=?",
                    new String[]{"1"}, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
            if (starredCursor == null) {
                Toast.makeText(ContactSearchActivity.this, "Something went wrong.Please try again", Toast.LENGTH_SHORT).show();
            } else {
                numberMatched = false;
                if (starredCursor.getCount() > 0) {
                    while (starredCursor.moveToNext()) {
                        String id = starredCursor.getString(starredCursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = starredCursor.getString(starredCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String photoUri = starredCursor.getString(starredCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                        Cursor numberCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =?", new String[]{id}, null);
                        // only the first number of each starred contact is compared
                        if (!numberCursor.moveToNext()) {
                            numberCursor.close();
                            continue;
                        }
                        String number = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (number.equals(phone)) {
                            numberMatched = true;
                            numberCursor.close();
                            break;
                        }
                        numberMatched = false;
                        numberCursor.close();
                    }
                }
                starredCursor.close();
            }
        }
        return numberMatched;

    }
    /**
     * Queries the PhoneLookup filter URI, which matches contacts by the given number, and returns
     * the _ID of the first row. It returns -1 when nothing matches or the query throws. The
     * finally block closes the cursor on every path.
     */
    public long getContactIdByNumber(String phoneNumber) {
            ContentResolver contentResolver = getContentResolver();
            final Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            final String[] projection = {ContactsContract.PhoneLookup._ID};
            Cursor contactLookup = null;
            try {
                contactLookup = contentResolver.query(uri, projection, null, null, null);
                if (contactLookup.moveToFirst()) {
                    final int index = contactLookup
                            .getColumnIndex(ContactsContract.PhoneLookup._ID);
                    return contactLookup.getLong(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (contactLookup != null) {
                    contactLookup.close();
                }
            }
            return -1;
        }

    /**
     * pickMode chooses the tap behaviour: 11 returns the contact as an activity result, 12 opens
     * an options dialog, and 13 dials the number.
     */
    @Override
    public void onContactUserImageClicked(ContactModel contact, View profileImageView) {

        if (pickMode == 11) {

            // The shared contactPickerOpen flag is cleared before the result is set. A tap while
            // the flag is already false does nothing.
            if (app.measurement.ContextCompat.contactPickerOpen) {
                try {

                    app.measurement.ContextCompat.contactPickerOpen = false;

                    final Intent intent = new Intent();

                    // The caller receives the display number under "number" and the name under
                    // "contactname".
                    intent.putExtra("number", contact.getDisplayNumber());
                    intent.putExtra("contactname", contact.getName());
                    setResult(RESULT_OK, intent);
                    Toast.makeText(ContactSearchActivity.this, "Set Successfully..", Toast.LENGTH_SHORT).show();

                    finish();
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else if (pickMode == 12) {
            try {
                isNumberStarred(contact.getDisplayNumber());
                // Dialog type 2 with ContactActionListener mode 0 is shown for a number not found
                // among starred contacts. Dialog type 3 with mode 1 is shown for a starred one.
                if (!isNumberStarred(contact.getDisplayNumber())) {
                    new ContactOptionsDialog(2, this, new ContactActionListener(this, contact, 0)).show();
                } else {
                    new ContactOptionsDialog(3, this, new ContactActionListener(this, contact, 1)).show();

                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else if (pickMode == 13) {
            try {
                // If reading the display number throws, the tap ends here before any dial.
                contact.getDisplayNumber();
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
            try {
                // The toast only informs the user and dialing still goes ahead. isOnCall is set
                // before dialer.dial, and any exception from dialing is swallowed.
                if (PermissionCompat.checkPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
                }

                BaseCallFragment.isOnCall = true;
                dialer.dial(contact.getDisplayNumber());

            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            App app = App.appInstance;
            // Request code 200 reloads only when both contact permissions are now granted. Code
            // 100 clears the loader's cached contacts before reloading. Other codes, and any
            // exception, are ignored.
            if (requestCode == 200 && PermissionCompat.checkPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&  PermissionCompat.checkPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                loadContacts(App.appInstance.getAccountType());
                tvNoPermission.setVisibility(View.GONE);
            }else if(requestCode==100){

                ContactLoaderBuilder.getInstance(ContactSearchActivity.this, null).clearContacts();
                loadContacts(App.appInstance.getAccountType());
            }

        } catch (Exception unused) {
        }
    }
}

/*
 * Shows the phone's contacts for a chosen account, narrowed by search text, in a RecyclerView with
 * a side index bar. onViewCreated asks for contact permissions when both are missing; otherwise
 * setMailAccount builds the account choices and selects the stored one, and loadContactFresh asks
 * the ContactPresenter for that account's contacts. onContactLoaded keeps the full list and
 * applies queryStr: an empty query passes straight through, a non-empty one is matched on a
 * separate FilterTask thread. Results go through onFilterCompleted to a shared single-thread
 * executor and are shown on the main thread by showFilteredContacts, which rebuilds the adapter.
 * Tapping a contact image opens its detail screen.
 */
package com.mireria.icaller.fragment;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import contactlist.ContactListDialog;
import accounts.AccountItem;

import adapters.ContactUserImageListener;

import app.ads.AdManager;
import app.ads.UserPrefs;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.adapter.ContactAdapter;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactLoaderBuilder;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.contact_component.ContactPresenter;
import com.mireria.icaller.contact_component.ContactsView;

import app.dialpad.ContactDetailNavigator;
import app.dialpad.ContactFragmentClickListener;
import app.dialpad.ContactSettingsListener;
import app.dialpad.MailDialogClickListener;

import handlers.MainThreadRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ui.KeyboardTouchListener;
import app.ui2.FilterTask;

import app.sidebar.IndexConfig;
import app.sidebar.SideIndex;

import tasks.FilterPostRunnable;

import theme.DarkModeChecker;

import app.ui.ContactActions;

public class ContactFragment extends Fragment implements ContactsView, ContactUserImageListener {
    /**
     * Root view, set in both onCreateView and onViewCreated; being static, it is shared by every
     * instance of this fragment.
     */
    public static View inflate;
    /**
     * Current background filter thread, or null; a new non-empty search interrupts it before
     * starting another.
     */
    private Thread filterListThread;
    /**
     * Static, so filter results from every instance are handed on one at a time in the order they
     * were submitted.
     */
    private static final Executor filterExecutor = Executors.newSingleThreadExecutor();
    /**
     * The list the adapter shows; showFilteredContacts clears and refills this same instance.
     */
    List<ContactModel> contactList = new ArrayList<>();
    AppBarLayout appbarLayout;
    AppCompatImageView ivSearch, ivClose;
    /**
     * Starts empty, so the first load shows every contact; it is lowercased only locally when
     * matching.
     */
    private String queryStr = "";
    /**
     * Order after setMailAccount: All Contacts, then each Google account, then Phone storage, with
     * the selected entry swapped to position 0.
     */
    public ArrayList<AccountItem> accountList = new ArrayList<>();
    ContactListDialog mDialogAccount;
    private RecyclerView rVContacts;
    private TextView tvNoPermission;
    private ContactAdapter contactAdapter;
    private TextView tv_no_contact;
    SideIndex sideIndex;
    FrameLayout ll_main;
    RelativeLayout rel_toolbar;
    MaterialCardView im_add, card_cancel, card_synccontact;
    TextView tv_title, tv_title_lag;
    AppCompatEditText tvSearch;
    private ContactPresenter contactPresenter;
    private BroadcastReceiver callReceiver;
    /**
     * Color position for account entries; as a field it keeps its value between calls to
     * setMailAccount.
     */
    int counter = 0;
    /**
     * Full result of the last load, kept so a new query can be applied without loading again.
     */
    List<ContactModel> allContactList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The receiver is created and registered once, and kept if the view is recreated. Both
        // actions are registered to the same instance, which onDestroy unregisters.
        if (callReceiver == null) {
            callReceiver = new ContactEventReceiver(0, this);
            LocalBroadcastManager.getInstance(App.appInstance).registerReceiver(callReceiver, new IntentFilter("isEdited"));
            LocalBroadcastManager.getInstance(App.appInstance).registerReceiver(callReceiver, new IntentFilter("isContactDeleted"));
        }

        ContactFragment.inflate = view;
        ivSearch = view.findViewById(R.id.ivSearch);
        tv_title_lag = view.findViewById(R.id.tv_title_lag);
        ll_main = view.findViewById(R.id.ll_main);
        rel_toolbar = view.findViewById(R.id.rel_toolbar);
        appbarLayout = view.findViewById(R.id.appbarLayout);
        tv_title = view.findViewById(R.id.tv_title);
        im_add = view.findViewById(R.id.im_add);
        card_cancel = view.findViewById(R.id.card_cancel);
        card_synccontact = view.findViewById(R.id.card_synccontact);
        ivClose = view.findViewById(R.id.ivClose);

        DarkModeChecker darkMode = new DarkModeChecker(getContext());
        if (darkMode.isDarkMode()) tv_title_lag.setTextColor(getActivity().getResources().getColor(R.color.white));
        else tv_title_lag.setTextColor(getActivity().getResources().getColor(R.color.black));

        appbarLayout.addOnOffsetChangedListener(new ScrollOffsetListener(this, 0));
        im_add.setOnClickListener(new ContactFragmentClickListener(this));
        card_synccontact.setOnClickListener(new MailDialogClickListener(this));
        tvSearch = view.findViewById(R.id.tvSearch);
        tvSearch.setOnTouchListener(new FocusTouchListener(this, 0));
        card_cancel.setOnClickListener(new SearchCloseClickListener(this));
        tvSearch.addTextChangedListener(new PhoneTextWatcher(this, 0));
        ivClose.setOnClickListener(new SearchCancelClickListener(this));
        tvNoPermission = view.findViewById(R.id.tv_no_permissiom);
        tv_no_contact = view.findViewById(R.id.tv_no_contact);

        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        rVContacts = view.findViewById(R.id.rVContacts);
        rVContacts.addOnScrollListener(new KeyboardTouchListener(this, imm, 1));
        tvNoPermission.setOnClickListener(new ContactSettingsListener(this));
        // The request and early return happen only when READ_CONTACTS and WRITE_CONTACTS are both
        // missing; if either is held, loading goes ahead.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 104);
            tvNoPermission.setVisibility(View.VISIBLE);
            // Returning here skips setMailAccount, so accountList is not built in this pass; the
            // later reloads in onRequestPermissionsResult and onActivityResult go straight to
            // loadContactFresh.
            return;
        }
        setMailAccount();
    }

    /**
     * Selects account entry i, which must be a valid index: drops the loader's cached contacts,
     * loads contacts for that entry's key, then swaps the entry to the front. For example, with
     * [All Contacts, a, b, Phone storage] and i = 2, b's key is loaded and the list becomes [b, a,
     * All Contacts, Phone storage]. Nothing happens on an empty list.
     */
    private void changeMailIcons(int i) {
        if (!accountList.isEmpty()) {
            ContactLoaderBuilder.getInstance(requireActivity(), null).clearContacts();
            loadContactFresh(accountList.get(i).key);
            Collections.swap(accountList, i, 0);
        }
    }

    /**
     * Appends the account entries to accountList on every call, selects the one whose name or key
     * matches the stored account type, then creates the account dialog and sets its callback.
     */
    private void setMailAccount() {
        Account[] accounts = AccountManager.get(requireActivity()).getAccountsByType("com.google");
        // Its key "all" is what the stored account type is compared against when every contact is
        // wanted.
        accountList.add(new AccountItem("All Contacts", "all", "All Contacts", ContextCompat.getColor(requireActivity(), R.color.purple_200)));
        int[] textColorRes = getResources().getIntArray(R.array.rainbow_text);
        for (int i = 0; i < accounts.length; i++) {
            // the color index is taken before the counter wraps around
            int colorIndex = ++counter;
            // For example, counter 0 gives index 1; the sixth account gets index 6 and resets
            // counter to 0, so the seventh gets 1 again, and an account never gets index 0.
            if (counter >= 6) counter = 0;
            accountList.add(new AccountItem(accounts[i].name, accounts[i].name, accounts[i].type, textColorRes[colorIndex]));
            // The account just added is always the last entry, and with All Contacts added first
            // that position is i + 1.
            if (App.appInstance.getAccountType().equals(accounts[i].name)) changeMailIcons(i + 1);
        }
        accountList.add(new AccountItem("Phone storage", "Phone storage", "Phone storage", -1));
        // Phone storage is the last entry here, hence size - 1; selecting index 0 swaps an entry
        // with itself but still reloads contacts.
        if (App.appInstance.getAccountType().equals("Phone storage")) changeMailIcons(accountList.size() - 1);
        else if (App.appInstance.getAccountType().equals("all")) changeMailIcons(0);
        mDialogAccount = new ContactListDialog(requireActivity());
        mDialogAccount.actionCallback = new ContactActions(this);
    }

    public void onFilterItem(View view) {
    }

    /**
     * Shows the account picker, creating it when setMailAccount has not run; accountList is
     * assigned after show, so notifyDataSetChanged is what refreshes the rows.
     */
    public void showMailDialog() {
        if (mDialogAccount != null) {
            mDialogAccount.show();
            mDialogAccount.adapter.items = accountList;
            mDialogAccount.adapter.notifyDataSetChanged();
        } else {
            mDialogAccount = new ContactListDialog(requireActivity());
            mDialogAccount.show();
            mDialogAccount.adapter.items = accountList;
            mDialogAccount.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from scratch for the account type stored on App, dropping cached contacts first.
     */
    public void ContactSetChange(int contactType) {
        ContactLoaderBuilder.getInstance(requireContext(), null).clearContacts();
        loadContactFresh(App.appInstance.getAccountType());
    }

    /**
     * The adapter reference is dropped, and a new one is built when filtered results reach
     * showFilteredContacts; the presenter gets this fragment as its ContactsView.
     */
    public void loadContactFresh(String type) {
        contactAdapter = null;
        contactPresenter = ContactLoaderBuilder.getInstance(getContext(), this);
        contactPresenter.loadContacts(false, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 is the one openApplicationSetting uses, so on return from the settings
        // screen this reloads only when both permissions are now granted; otherwise the message
        // stays.
        if (requestCode == 200
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContactFresh(App.appInstance.getAccountType());
            tvNoPermission.setVisibility(View.GONE);
        } else if (requestCode == 100) {
            ContactLoaderBuilder.getInstance(requireContext(), null).clearContacts();
            loadContactFresh(App.appInstance.getAccountType());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Guards the case where the view, and so the message, has not been created yet.
        if (tvNoPermission == null) return;
        // Request code and grantResults are not read; only READ_CONTACTS is re-checked, so loading
        // can proceed without WRITE_CONTACTS.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            tvNoPermission.setVisibility(View.VISIBLE);
        } else {
            loadContactFresh(App.appInstance.getAccountType());
            tvNoPermission.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContactLoaded(List<ContactModel> contactModelList) {
        allContactList = contactModelList;
        // The current query is applied to the fresh list at once, so an active search survives a
        // reload.
        searchContactsForQuery(queryStr, allContactList);
    }

    /**
     * An empty query or empty list goes to onFilterCompleted unchanged on the calling thread;
     * otherwise the list, the lowercased query and three empty lists, for name, phone and email
     * matches, are given to a FilterTask on a new thread. Exceptions are printed and swallowed.
     */
    public void searchContactsForQuery(String query, List<ContactModel> contactModelList) {
        try {
            // A null query throws here and is caught below, leaving the shown list as it was.
            query = query.toLowerCase();
            List<ContactModel> filteredNames = new ArrayList<>();
            List<ContactModel> filteredPhones = new ArrayList<>();
            List<ContactModel> filteredEmails = new ArrayList<>();

            if (query.isEmpty() || contactModelList.isEmpty()) {
                onFilterCompleted(contactModelList);
                return;
            }
            // Interrupting only flags the earlier thread; the new one starts at once without
            // waiting for it to end.
            if (filterListThread != null) filterListThread.interrupt();

            filterListThread = new Thread(new FilterTask(this, contactModelList, query, filteredNames, filteredPhones, filteredEmails, 1));
            filterListThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFilterCompleted(List<ContactModel> filteredItems) {
        // The list is cleared and refilled later, on the main thread, in showFilteredContacts.
        Handler mHandler = new Handler(Looper.getMainLooper());
        // The Handler targets the main looper so FilterPostRunnable, running on the shared
        // executor, can post UI work back to the main thread.
        filterExecutor.execute(new FilterPostRunnable(this, mHandler, filteredItems, 3));
    }

    private void postToMainThread(Handler handler, List filteredItems) {
        handler.post(new MainThreadRunnable(this, 14, filteredItems));
    }

    /**
     * Copies the results into contactList, builds a new adapter on it and toggles the empty
     * message. The first call builds the side index bar; later calls only reactivate it. Any
     * exception, for example requireContext throwing after the fragment is detached, is swallowed
     * and the rest of the update is skipped.
     */
    private void showFilteredContacts(List<ContactModel> filteredItems) {
        // Clearing before adding means filteredItems must not be contactList itself, or it would
        // come out empty.
        contactList.clear();
        contactList.addAll(filteredItems);
        try {
            contactAdapter = new ContactAdapter(requireContext(), contactList);
            contactAdapter.setListener(this);
            rVContacts.setAdapter(contactAdapter);
            if (contactAdapter.getItemCount() != 0) tv_no_contact.setVisibility(View.GONE);
            else tv_no_contact.setVisibility(View.VISIBLE);

            if (scrollIndex) {
                scrollIndex = false;
                IndexConfig config = new IndexConfig();
                // The index bar attaches to rVContacts within ll_main, so both must already be
                // bound when the first results arrive.
                config.recyclerView = rVContacts;
                config.container = ll_main;
                config.highlightColor = 0;
                config.padding = 15;
                config.barColor = 0;
                config.barStrokeColor = 0;
                config.bubbleColor = getResources().getColor(R.color.c_selected);
                config.autoHideDelay = 0;
                sideIndex = new SideIndex(config);
            } else sideIndex.setActive(true);
        } catch (Exception ignore) {
        }
    }

    /**
     * Set false just before the side index is built, so a failure while building it is not retried
     * on later results.
     */
    boolean scrollIndex = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (callReceiver != null) {
                // unregisterReceiver removes the receiver from every filter it was registered
                // with, so this one call covers both actions.
                LocalBroadcastManager.getInstance(App.appInstance).unregisterReceiver(callReceiver);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * When the "rewardid" preference is "1", the detail screen is reached through
     * AdManager.showInterstitial and a ContactDetailNavigator; any other value, including the
     * default "0", opens ContactDetailActivity directly.
     */
    @Override
    public void onContactUserImageClicked(final ContactModel contactModel, View view) {
        String placementId = new UserPrefs(requireContext()).prefs.getString("rewardid", "0");
        if (placementId.equals("1")) {
            AdManager.showInterstitial(getActivity(), new ContactDetailNavigator(this, contactModel));
        } else {
            Intent intent = new Intent(getContext(), ContactDetailActivity.class);
            // Clearing the image on the passed-in model before Gson serializes it keeps it out of
            // the "model" extra, as Gson skips null fields by default.
            contactModel.setUserImage(null);
            contactModel.setUserImagePresentChecked(false);
            intent.putExtra("model", new Gson().toJson(contactModel));
            intent.putExtra("contactNo", contactModel.getDisplayNumber());
            intent.putExtra("fromContact", true);
            startActivity(intent);
        }
    }

    public static void openApplicationSetting(Fragment fragment) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
        // Request code 200 makes onActivityResult recheck permissions when the user returns from
        // this screen.
        fragment.startActivityForResult(i, 200);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Not attached to group here; the fragment manager adds the view itself.
        return inflate = inflater.inflate(R.layout.fragment_contact2, group, false);
    }

    // Static accessors for private members
    public static void deliverFilteredContacts(ContactFragment fragment, List list) {
        // Runs showFilteredContacts, which changes views and so must be called on the main thread.
        fragment.showFilteredContacts(list);
    }

    public static void postFilteredContacts(ContactFragment fragment, Handler handler, List list) {
        fragment.postToMainThread(handler, list);
    }

    public static ContactAdapter getContactAdapter(ContactFragment fragment) {
        // Null between loadContactFresh and the next set of filtered results.
        return fragment.contactAdapter;
    }

    public static Thread getFilterListThread(ContactFragment fragment) {
        return fragment.filterListThread;
    }

    public static String getQueryStr(ContactFragment fragment) {
        return fragment.queryStr;
    }

    public static void clearFilterListThread(ContactFragment fragment) {
        // After this, the next non-empty search has no thread to interrupt.
        fragment.filterListThread = null;
    }

    public static void setQueryStr(ContactFragment fragment, String queryStr) {
        // Only stores the text; it takes effect at the next searchContactsForQuery call or the
        // next load.
        fragment.queryStr = queryStr;
    }

    public static void selectAccount(ContactFragment fragment, int position) {
        fragment.changeMailIcons(position);
    }
}

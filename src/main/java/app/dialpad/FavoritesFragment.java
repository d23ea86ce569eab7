/*
 * Shows the device's starred contacts in a RecyclerView. onCreateView inflates fragment_fav and
 * wires the edit toggle, the add button and the app-bar scroll listener. It then calls
 * populateList, which rebuilds the static contacts list from the contacts provider and attaches a
 * MessageAndFavoriteAdapter with an ItemTouchHelper. The views, list and adapter are kept in
 * static fields. loadStarredContacts therefore fills whichever list contacts currently refers to,
 * and populateList needs recycleView and txtnodata to be assigned first.
 */
package app.dialpad;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.R;
import com.mireria.icaller.fragment.ScrollOffsetListener;

import adapters.MessageAndFavoriteAdapter;
import app.data.CallerItem;
import app.data.NumberDbHelper;
import app.ui.ContactActions;
import app.ui2.AdapterTouchCallback;
import theme.DarkModeChecker;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    public static View rootView;
    /**
     * A shared list of CallerItem entries. It is replaced with a new list in onCreateView and
     * again in populateList before each load.
     */
    public static ArrayList contacts;
    public static RecyclerView recycleView;
    public static MessageAndFavoriteAdapter favContactAdapter;
    public static TextView txtnodata;
    public static boolean loaded;
    public TextView editToggleText;
    public TextView titleText;
    public MaterialCardView addBtn;
    public AppBarLayout appBarLayout;
    public MaterialCardView cardEdit;
    /**
     * A new helper is created on each populateList call and attached to recycleView. It passes
     * drag and swipe gestures to AdapterTouchCallback.
     */
    public ItemTouchHelper touchHelper;

    /**
     * Appends one CallerItem per starred contact, in display-name order, to the static contacts
     * list, which must not be null. Any exception is printed and ends the scan, and the items
     * already added are kept.
     */
    public static void loadStarredContacts(View rootView) {
        try {
            // The selection "starred=?" with "1" limits the query to starred contacts.
            Cursor cursor = rootView.getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "starred=?", new String[]{"1"},
                    "display_name ASC");
            if (cursor == null) {
                Toast.makeText(rootView.getContext(), "Something went wrong." +
                        "Please try again", Toast.LENGTH_SHORT).show();
            } else try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String imgUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                        // Runs one phone query per contact, matched on contact_id. A contact with
                        // no phone row adds no item.
                        Cursor phoneCursor = rootView.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id =?", new String[]{id}, null);
                        // only the first phone number of each starred contact is used
                        while (phoneCursor.moveToNext()) {
                            String contactnumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // CallerItem fields are filled in an unusual way: name gets the
                            // contact id, email the display name, number the phone number and
                            // status the photo URI string, which may be null.
                            CallerItem item = new CallerItem();
                            item.name = id;
                            item.email = name;
                            item.number = contactnumber;
                            item.status = imgUri;
                            contacts.add(item);
                            contacts.size();
                            break;
                        }
                        phoneCursor.close();
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from a fresh list, loads the starred entries, then builds a new adapter and touch
     * helper and attaches them. A null rootView does nothing. An exception is printed and can
     * leave the previous adapter in place.
     */
    public final void populateList(View rootView) {
        contacts = new ArrayList<CallerItem>();
        if (rootView != null) {
            try {
                loadStarredContacts(rootView);
                favContactAdapter = new MessageAndFavoriteAdapter(rootView.getContext(), contacts, new ContactActions(this));
                recycleView.setHasFixedSize(true);
                recycleView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
                AdapterTouchCallback contactTouchHelperCallback = new AdapterTouchCallback(favContactAdapter);
                touchHelper = new ItemTouchHelper(contactTouchHelperCallback);
                touchHelper.attachToRecyclerView(recycleView);
                recycleView.setAdapter(favContactAdapter);
                // For example, with no starred contacts the size is 0 and txtnodata becomes
                // visible.
                if (contacts.size() == 0) {
                    txtnodata.setVisibility(View.VISIBLE);
                } else {
                    txtnodata.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 only redraws the current list and does not query the provider again.
        if (requestCode == 1) {
            favContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fav, container, false);
        new NumberDbHelper(getActivity());
        contacts = new ArrayList<CallerItem>();
        TemplateView template = (TemplateView) rootView.findViewById(R.id.my_template2);
        recycleView = rootView.findViewById(R.id.recyclerView);
        txtnodata = rootView.findViewById(R.id.txtnodata);
        editToggleText = rootView.findViewById(R.id.tv_edit);
        titleText = rootView.findViewById(R.id.tv_title_lag);
        addBtn = rootView.findViewById(R.id.im_add);
        cardEdit = rootView.findViewById(R.id.card_edit);
        appBarLayout = rootView.findViewById(R.id.appbarLayout);
        cardEdit.setOnClickListener(new EditToggleClickListener(this));
        appBarLayout.addOnOffsetChangedListener(new ScrollOffsetListener(this, 1));
        addBtn.setOnClickListener(new ItemClickListener(this));

        // This call must come after recycleView and txtnodata are looked up, because populateList
        // uses both.
        populateList(rootView);

        DarkModeChecker darkModeChecker = new DarkModeChecker(getContext());
        getContext();
        // In dark mode both the empty-state text and the title turn white. In light mode only the
        // empty-state text is set to black, and the title keeps its layout colour.
        if (darkModeChecker.isDarkMode()) {
            txtnodata.setTextColor(Color.WHITE);
            titleText.setTextColor(Color.WHITE);
        } else {
            txtnodata.setTextColor(Color.BLACK);
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

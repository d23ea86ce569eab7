/*
 * Opens the search activity's account-filter menu. The first click creates a ContactListDialog and
 * keeps it on the activity, and later clicks reuse it. Each click points the dialog's adapter at
 * the activity's accountFilters list and redraws it.
 */
package app.ui2;

import android.view.View;

import com.mireria.icaller.ContactSearchActivity;

import contactpopup.ContactListAdapter;
import contactlist.ContactListDialog;

import java.util.ArrayList;

public final class ContactListDialogListener implements View.OnClickListener {
    public final ContactSearchActivity activity;

    public ContactListDialogListener(ContactSearchActivity contactSearchActivity) {
        this.activity = contactSearchActivity;
    }

    @Override
    public void onClick(View view) {
        ContactSearchActivity contactSearchActivity = this.activity;
        ContactListDialog menu = contactSearchActivity.contactMenu;
        ArrayList arrayList = contactSearchActivity.accountFilters;
        // Reusing the stored dialog keeps one instance per activity instead of stacking new ones.
        if (menu != null) {
            menu.show();
            ContactListAdapter contactListAdapter = contactSearchActivity.contactMenu.adapter;
            // The adapter receives the same list object, so later changes to accountFilters appear
            // at the next notify.
            contactListAdapter.items = arrayList;
            contactListAdapter.notifyDataSetChanged();
            return;
        }
        ContactListDialog newMenu = new ContactListDialog(contactSearchActivity);
        contactSearchActivity.contactMenu = newMenu;
        newMenu.show();
        ContactListAdapter contactListAdapter2 = contactSearchActivity.contactMenu.adapter;
        contactListAdapter2.items = arrayList;
        contactListAdapter2.notifyDataSetChanged();
    }
}

/*
 * Opens a ContactListPopup under the tapped view that lists the activity's accountItems. The same
 * list goes to both the popup and its adapter, and notifyDataSetChanged refreshes the adapter
 * before the popup is shown.
 */
package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

import java.util.ArrayList;
import holder.ActionCallback;
import contactpopup.ContactListAdapter;
import accounts.ContactListPopup;

public final class ShowDropdownListener implements View.OnClickListener {
    public final AddContactActivity activity;
    public ShowDropdownListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactListPopup popup = new ContactListPopup(activity);
        ArrayList list = activity.accountItems;
        popup.items = list;
        ContactListAdapter adapter = popup.adapter;
        adapter.items = list;
        adapter.notifyDataSetChanged();
        popup.callback = new ActionCallback(25, this);
        // The offsets are in pixels. A y offset of -130 moves the popup up over the anchor instead
        // of placing it just below.
        popup.popupWindow.showAsDropDown(v, 0, -130);
    }
}

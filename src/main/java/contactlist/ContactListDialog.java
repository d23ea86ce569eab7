package contactlist;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import accounts.PopupItemListener;

import contactpopup.ContactListAdapter;

/**
 * Account filter menu of the contacts tab and the contact search screen. The opener fills the
 * adapter's items; a tapped account closes the menu and goes to actionCallback with its position.
 */
public final class ContactListDialog extends Dialog implements PopupItemListener {
    public final ContactListAdapter adapter;
    public PopupItemListener actionCallback;

    public ContactListDialog(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        this.adapter = new ContactListAdapter(context, this);
        list.setAdapter(this.adapter);
        setContentView(list);
    }

    @Override
    public void onItemSelected(int position) {
        dismiss();
        actionCallback.onItemSelected(position);
    }
}

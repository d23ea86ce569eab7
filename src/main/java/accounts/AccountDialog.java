package accounts;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contactpopup.ContactListAdapter;
import contacts.AccountSelectListener;

/**
 * Account picker of the contacts list. The opener fills the adapter's items; a tapped account
 * closes the picker and goes to listener with its position.
 */
public final class AccountDialog extends Dialog implements PopupItemListener {
    public final ContactListAdapter adapter;
    public AccountSelectListener listener;

    public AccountDialog(Context context) {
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
        listener.selectAccount(position);
    }
}

package history;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.call.util.CallAnswerer;
import app.dialer.ContactInfo;

/**
 * Opens the add-contact screen filled with the row's number (date holds the number).
 */
public final class AddContactClickListener implements View.OnClickListener {
    public final CallLogAdapter adapter;
    public final ContactInfo item;

    public AddContactClickListener(CallLogAdapter adapter, ContactInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CallAnswerer.openAddContact((FragmentActivity) adapter.activity, item.date);
    }
}

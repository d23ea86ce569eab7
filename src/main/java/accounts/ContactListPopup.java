package accounts;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fab.MultiTaskCallback;

import contactpopup.ContactListAdapter;

import holder.ActionCallback;

import java.util.ArrayList;

/**
 * Drop-down listing the accounts a new contact can be saved to. The opener fills items and
 * callback and shows popupWindow; a tapped row goes to MultiTaskCallback.onItemSelected, which
 * applies the account through callback's listener and dismisses the window.
 */
public final class ContactListPopup {
    public final PopupWindow popupWindow;
    public final ContactListAdapter adapter;
    public ArrayList items = new ArrayList();
    public ActionCallback callback;

    public ContactListPopup(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        this.adapter = new ContactListAdapter(context, new MultiTaskCallback(24, this));
        list.setAdapter(this.adapter);
        // The platform popup style gives the window its background, so a tap outside closes it.
        this.popupWindow = new PopupWindow(context);
        this.popupWindow.setContentView(list);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setFocusable(true);
    }
}

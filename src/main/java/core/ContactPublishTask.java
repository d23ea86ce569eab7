package core;

import android.os.Handler;
import android.view.View;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.adapter.ContactAdapter;

import java.util.List;

/**
 * Executor step that shows search results. Kind 2 is the contact search screen: on the main
 * thread the results replace the list's contents, with the empty message when there are none.
 */
public final class ContactPublishTask implements Runnable {
    public final Object target;
    public final Handler handler;
    public final List contacts;
    public final int kind;

    public ContactPublishTask(Object target, Handler handler, List contacts, int kind) {
        this.target = target;
        this.handler = handler;
        this.contacts = contacts;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                handler.post(() -> {
                    ContactSearchActivity activity = (ContactSearchActivity) this.target;
                    activity.searchResults.addAll(contacts);
                    activity.adapter = new ContactAdapter(activity, activity.searchResults);
                    activity.adapter.setListener(activity);
                    activity.rvContacts.setAdapter(activity.adapter);
                    activity.tvNoContact.setVisibility(activity.searchResults.isEmpty() ? View.VISIBLE : View.GONE);
                });
                return;
            default:
                return;
        }
    }
}

/*
 * Passes the email address at one row of MultiItemAdapter to sendFeedbackEmail, in the same way as
 * EmailRowActionListener.
 */
package app.calllog.listeners;

import android.view.View;

import app.calls.MultiItemAdapter;
import com.mireria.icaller.contact_component.EmailModel;

import java.util.List;

public final class EmailRowClickListener implements View.OnClickListener {
    public final MultiItemAdapter owner;
    public final int position;

    public EmailRowClickListener(MultiItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MultiItemAdapter owner = this.owner;
        // The source list is cast to a raw List and its element to EmailModel; the index comes
        // from when the row was bound.
        MultiItemAdapter.sendFeedbackEmail(owner, ((EmailModel)((List) owner.source).get(position)).getEmailName());
    }
}

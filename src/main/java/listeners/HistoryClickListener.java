package listeners;

import android.content.Intent;
import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.fragment.HistoryActivity;

/**
 * Opens the call history of the contact's number; HistoryActivity reads the number from the
 * "contactModel" extra.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public HistoryClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HistoryActivity.class);
        intent.putExtra("contactModel", activity.displayNumber);
        activity.startActivity(intent);
    }
}

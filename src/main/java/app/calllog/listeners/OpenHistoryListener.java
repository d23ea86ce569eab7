/*
 * Opens HistoryActivity for the current call log entry.
 */
package app.calllog.listeners;

import android.content.Intent;
import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.fragment.HistoryActivity;
import app.dialer.ContactInfo;

public final class OpenHistoryListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public OpenHistoryListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        Intent intent = new Intent(activity, HistoryActivity.class);
        ContactInfo callLogItem = activity.callLogItem;
        // Passes callLogItem.date, which the other listeners also use as the number, under the key
        // "contactModel". A null callLogItem throws NullPointerException here.
        intent.putExtra("contactModel", callLogItem.date);
        activity.startActivity(intent);
    }
}

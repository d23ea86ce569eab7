package app.calllog.listeners;

import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.adsworld.App;
import app.dialer.ContactInfo;
import app.call.util.CallAnswerer;

public final class CopyNumberListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public CopyNumberListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        App app = App.appInstance;
        CallLogDetailActivity activity = this.activity;
        // Falls back to an empty string, so the add-contact screen still opens when there is no
        // call log item or no number.
        String text = "";
        ContactInfo callLogItem = activity.callLogItem;
        String number;
        if (callLogItem != null) {
            number = callLogItem.date;
            if (number != null) {
                text = number;
            }
        }
        CallAnswerer.openAddContact(activity, text);
    }
}

package app.calllog.listeners;

import android.view.View;
import android.widget.Toast;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import app.dialer.DialerHelper;
import androidx.core.content.ContextCompat;

public final class ContactCallButtonListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public ContactCallButtonListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactDetailActivity activity = this.activity;
        // The toast only warns. The dial is still attempted, and any failure is reported below.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
            Toast.makeText(activity, "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
        }
        try {
            DialerHelper dialer = activity.dialerHelper;
            String str = activity.displayNumber;
            // Throws NullPointerException when dialerHelper is null, which the catch below
            // reports.
            dialer.getClass();
            DialerHelper.dial(str);
        } catch (Exception e) {
            Toast.makeText(activity, "Unable to place call", Toast.LENGTH_SHORT).show();
        }
    }
}

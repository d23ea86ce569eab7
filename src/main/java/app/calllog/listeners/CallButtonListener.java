package app.calllog.listeners;

import android.view.View;
import android.widget.Toast;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import app.dialer.DialerHelper;
import androidx.core.content.ContextCompat;

public final class CallButtonListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public CallButtonListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        // The toast only warns. The dial is still attempted, and any failure is reported below.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
            Toast.makeText(activity, "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
        }
        try {
            DialerHelper dialer = activity.dialerHelper;
            String str = activity.phoneNumber;
            // Throws NullPointerException when dialerHelper is null, which the catch below
            // reports.
            dialer.getClass();
            DialerHelper.dial(str);
        } catch (Exception e) {
            Toast.makeText(activity, "Unable to place call", Toast.LENGTH_SHORT).show();
        }
    }
}

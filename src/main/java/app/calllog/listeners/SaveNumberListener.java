/*
 * Passes the call log screen's phoneNumber to CallAnswerer.sendSms with the application instance
 * as context.
 */
package app.calllog.listeners;

import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.adsworld.App;
import app.dialer.DialerHelper;
import app.call.util.CallAnswerer;

public final class SaveNumberListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public SaveNumberListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        DialerHelper helper = activity.dialerHelper;
        String str = activity.phoneNumber;
        // A null dialerHelper makes this throw an uncaught NullPointerException before sendSms
        // runs.
        helper.getClass();
        CallAnswerer.sendSms(App.appInstance, str);
    }
}

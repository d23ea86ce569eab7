/*
 * Sends the contact's displayNumber to CallAnswerer.sendSms, using the application instance as the
 * context.
 */
package app.calllog.listeners;

import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.adsworld.App;
import app.dialer.DialerHelper;
import app.call.util.CallAnswerer;

public final class ContactSaveListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public ContactSaveListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactDetailActivity activity = this.activity;
        DialerHelper helper = activity.dialerHelper;
        String str = activity.displayNumber;
        // A null dialerHelper makes this throw NullPointerException, which nothing here catches,
        // so sendSms is not reached.
        helper.getClass();
        CallAnswerer.sendSms(App.appInstance, str);
    }
}

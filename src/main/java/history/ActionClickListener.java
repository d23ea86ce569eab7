/*
 * Click handler for a call-log row's message button: it sends an SMS through CallAnswerer, using
 * the app instance and the row's number.
 */
package history;

import android.view.View;

import com.mireria.icaller.adsworld.App;

import app.call.util.CallAnswerer;
import app.dialer.ContactInfo;
import app.dialer.DialerHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final CallLogAdapter adapter;
    public final ContactInfo item;

    public ActionClickListener(CallLogAdapter adapter, ContactInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DialerHelper helper = adapter.callHelper;
        // The dialable number is kept in ContactInfo.date, the same field the adapter shows as the
        // number text.
        String number = item.date;
        helper.getClass();
        CallAnswerer.sendSms(App.appInstance, number);
    }
}

/*
 * Click handler for a row's call button. It asks for CALL_PHONE when the permission is missing,
 * then dials the row's number through DialerHelper.dial.
 */
package history;

import android.content.pm.PackageManager;
import android.view.View;

import app.dialer.ContactInfo;
import app.dialer.DialerHelper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class CallClickListener implements View.OnClickListener {
    public final CallLogAdapter adapter;
    public final ContactInfo item;

    public CallClickListener(CallLogAdapter adapter, ContactInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // The permission request does not block, so dialing is tried right away; request code 111
        // identifies it in the activity's result callback.
        if (ContextCompat.checkSelfPermission(adapter.activity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(adapter.activity, new String[]{"android.permission.CALL_PHONE"}, 111);
        // Any exception from dialing is caught and the click simply ends, with no message to the
        // user.
        try {
            DialerHelper helper = adapter.callHelper;
            String number = item.date;
            helper.getClass();
            DialerHelper.dial(number);
        } catch (Exception e) {
            return;
        }

    }
}

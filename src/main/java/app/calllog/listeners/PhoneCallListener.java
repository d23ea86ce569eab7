/*
 * Dials the number of one PhoneNumberAdapter row when that row is tapped, using the adapter's
 * context and DialerHelper.
 */
package app.calllog.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import com.mireria.icaller.item.PhoneModel;
import app.dialer.DialerHelper;
import androidx.core.content.ContextCompat;

public final class PhoneCallListener implements View.OnClickListener {
    public final PhoneNumberAdapter adapter;
    public final PhoneModel model;

    public PhoneCallListener(PhoneNumberAdapter adapter, PhoneModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        PhoneNumberAdapter adapter = this.adapter;
        // Dials only when CALL_PHONE is granted. Otherwise the
        // click does nothing.
        if (ContextCompat.checkSelfPermission(adapter.context, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
            try {
                // caller is assigned in the adapter's constructor and is final, so it is never
                // null here.
                DialerHelper dialer = adapter.caller;
                PhoneModel model = this.model;
                dialer.getClass();
                // Any exception from dialing is swallowed, so a failed call leaves no visible
                // trace.
                DialerHelper.dial(model.getCallNumber());
            } catch (Exception e) {}
        }
    }
}

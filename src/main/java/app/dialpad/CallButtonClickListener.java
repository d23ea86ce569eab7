package app.dialpad;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import adapters.MessageAndFavoriteAdapter;
import app.data.CallerItem;
import app.dialer.DialerHelper;

/**
 * Shows a toast when CALL_PHONE is not held. The dial call follows whether or not the permission
 * is held. Any exception from the check or the dial is reported with a toast.
 */
public final class CallButtonClickListener implements View.OnClickListener {
    public final CallerItem contact;
    public final MessageAndFavoriteAdapter adapter;

    public CallButtonClickListener(MessageAndFavoriteAdapter adapter, CallerItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        MessageAndFavoriteAdapter ca = adapter;
        try {
            int permissionCheckResult = ContextCompat.checkSelfPermission(ca.context,
                    android.Manifest.permission.CALL_PHONE);
            if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(ca.context, "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
            }
           DialerHelper.dial(contact.number);
        } catch (Exception e) {
            Toast.makeText(ca.context, "Unable to place call", Toast.LENGTH_SHORT).show();
        }
    }
}

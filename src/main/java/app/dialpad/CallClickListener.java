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
public final class CallClickListener implements View.OnClickListener {
    public final CallerItem contact;
    public final MessageAndFavoriteAdapter adapter;

    public CallClickListener(MessageAndFavoriteAdapter adapter, CallerItem contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        MessageAndFavoriteAdapter contactAdapter = this.adapter;
        try {

            int checkResult = ContextCompat.checkSelfPermission(contactAdapter.context, android.Manifest.permission.CALL_PHONE);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(contactAdapter.context, "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
            }
           DialerHelper.dial(contact.number);
        } catch (Exception e) {
            Toast.makeText(contactAdapter.context, "Unable to place call", Toast.LENGTH_SHORT).show();
        }
    }
}

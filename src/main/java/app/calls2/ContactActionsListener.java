/*
 * Runs the contact action for the tapped button using the static
 * CallInfoDialogFragment.contactNumber, then dismisses the dialog in every handled branch.
 * Blocking adds the number to the block list and confirms with a toast. Call, SMS and the WhatsApp
 * button hand off to utility methods. Sharing looks up the contact's lookup key and sends its
 * vCard. Unknown ids do nothing.
 */
package app.calls2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import app.util.CallUtils;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;
import blocklist.BlockListManager;
import app.call.util.CallAnswerer;

/**
 * Handles click actions for contact option buttons.
 */
public final class ContactActionsListener
        implements View.OnClickListener {

    public final CallInfoDialogFragment fragment;

    public ContactActionsListener (CallInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    // =====================================================
    // CLICK HANDLING
    // =====================================================

    /**
     * Handles button clicks for contact actions (block, call, SMS, share, etc).
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.blockBtn) {
            BlockListManager.block(CallInfoDialogFragment.contactNumber);

            // The toast text is the number, a space, then the localized suffix, shown through the
            // application context.
            Toast.makeText(
                    App.appInstance,
                    CallInfoDialogFragment.contactNumber +
                            " " + fragment.getString(
                            R.string.added_to_block_list),
                    Toast.LENGTH_SHORT).show();

            fragment.dismiss();

        } else if (v.getId() == R.id.callBtn) {
            // Places the call through the dialog's activity, which onAttach() set.
            CallUtils.placeCall(fragment.activity, CallInfoDialogFragment.contactNumber);
            fragment.dismiss();
        } else if (v.getId() == R.id.smsBtn) {
            // The SMS card and the send-message text trigger the same action.
            CallAnswerer.sendSms(App.appInstance, CallInfoDialogFragment.contactNumber);
            fragment.dismiss();
        } else if (v.getId() == R.id.txt_sendmsg) {
            CallAnswerer.sendSms(App.appInstance, CallInfoDialogFragment.contactNumber);
            fragment.dismiss();
        } else if (v.getId() == R.id.txt_sharecontact) {
            // Selects the lookup key for the contact id found from the number. With no matching
            // row, lookupKey keeps its initial value, and the vCard URI is built from that.
            Cursor cursor = fragment.activity.getContentResolver()
                    .query(ContactsContract.Contacts.CONTENT_URI,
                            new String[] { ContactsContract.Contacts.LOOKUP_KEY},
                            ContactsContract.Contacts._ID + " = " + CallUtils
                                    .getContactId(fragment.activity
                                            .getContentResolver(), CallInfoDialogFragment.contactNumber), null, null);

            String lookupKey = "";
            if (cursor.moveToFirst() ) {
                lookupKey = cursor.getString(0);
            }
            cursor.close();

            Uri uri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);

            // The vCard URI goes out as a stream, with the display name as the subject.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/x-vcard");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.displayName);
            fragment.startActivity(shareIntent);
            fragment.dismiss();
        } else if (v.getId() == R.id.addcontact_btn) {
            // The add-contact card opens WhatsApp for the number rather than a contact editor.
            CallAnswerer.openWhatsApp(App.appInstance, CallInfoDialogFragment.contactNumber);
            fragment.dismiss();
        }
    }
}

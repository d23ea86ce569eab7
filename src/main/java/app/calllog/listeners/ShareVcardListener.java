/*
 * Shares the call log number's contact as a vCard. It resolves a contact id from the number, reads
 * that contact's lookup key from the Contacts provider, builds the vCard URI from the key and
 * sends it with ACTION_SEND, using the contact name as the subject.
 */
package app.calllog.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import app.util.CallUtils;

public final class ShareVcardListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public ShareVcardListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = CallLogDetailActivity.defaultFlag;
        CallLogDetailActivity activity = this.activity;
        // Asks only for LOOKUP_KEY, filtering on the _id that CallUtils.getContactId returns,
        // which is put straight into the selection string.
        Cursor cursor =
                activity
                        .getContentResolver()
                        .query(
                                ContactsContract.Contacts.CONTENT_URI,
                                new String[]{
                                        ContactsContract.Contacts.LOOKUP_KEY
                                },
                                "_id = " + CallUtils.getContactId(activity.getContentResolver(), activity.phoneNumber),
                                null,
                                null);

        // With no matching row, the key falls back to an empty string and the share still starts.
        String lookupKey = cursor.moveToFirst() ? cursor.getString(0) : "";
        // Only the key string is needed later, so the cursor is closed before the URI is built.
        cursor.close();

        Uri uri =
                Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/x-vcard");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.contactName);
        activity.startActivity(shareIntent);
    }
}

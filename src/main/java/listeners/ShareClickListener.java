/*
 * Queries the contact's lookup key by its id and appends it to the contacts vCard URI. That URI is
 * then sent as the stream of an ACTION_SEND intent.
 */
package listeners;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;

/**
 * Shares the contact as a vCard file; the subject carries the contact name.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public ShareClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The key stays empty when the query gives no cursor or no row, and the vCard URI is then
        // built with an empty key.
        String lookupKey = "";
        Cursor cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.LOOKUP_KEY}, ContactsContract.Contacts._ID + " = ?",
                new String[]{String.valueOf(activity.contactId)}, null);
        // query can return null. Otherwise only the first row's single projected column is read
        // before the cursor is closed.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                lookupKey = cursor.getString(0);
            }
            cursor.close();
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The vCard MIME type tells receiving apps that the stream is a contact card.
        shareIntent.setType("text/x-vcard");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.contactName);
        activity.startActivity(shareIntent);
    }
}

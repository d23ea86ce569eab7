/*
 * Shows one contact's details: onCreate parses a ContactModel from the "model" intent extra as
 * JSON, finds the views, and calls loadContactDetails to fill in the name, numbers, photo and
 * emails. It then sets the favorite state by scanning starred contacts and the block label from
 * the block list, and attaches click listeners that are each built with this activity. A ringtone
 * picked with request code 999 is assigned right away when system settings can be written;
 * otherwise the write-settings screen is opened with request 10022 and the ringtone is assigned
 * when that screen returns. An edit result (1003) reloads the contact and sets isEdited. With
 * isEdited set, onBackPressed refreshes the main screen's fragments and returns a result before
 * showing an interstitial.
 */
package com.mireria.icaller.NewCallInfoActivity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.call.ui.CallUiTask;
import ui.BackClickListener;
import app.calllog.listeners.ContactCallButtonListener;
import app.calllog.listeners.ContactCallPermissionListener;
import app.calllog.listeners.ContactEmailListener;
import app.calllog.listeners.ContactSaveListener;
import listeners.EditClickListener;
import listeners.FavoriteClickListener;
import listeners.HistoryClickListener;
import listeners.MoreClickListener;
import app.calllog.listeners.PhoneNumberAdapter;
import listeners.ShareClickListener;
import listeners.VideoCallClickListener;
import app.calls.MultiItemAdapter;
import app.util.CallUtils;
import app.dialer.DialerHelper;
import app.dialpad.FavoritesFragment;
import app.fab.MultiTaskCallback;
import app.monitor.TypedBroadcastReceiver;
import app.support.ContactHelper;
import appbar.AppBarOffsetListener;
import service.CallServiceHolder;
import errors.CallTypeMapper;
import androidx.core.content.ContextCompat;
import app.contacts.ContactResolver;
import blocklist.BlockListManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.mireria.icaller.Dialermodule.Database.BlockListTable;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactLoaderBuilder;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.contact_component.EmailModel;
import com.mireria.icaller.contactadd.model.Contact;
import com.mireria.icaller.contactadd.model.Email;
import com.mireria.icaller.contactadd.model.PhoneNumber;
import com.mireria.icaller.item.PhoneModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public RecyclerView numbersList, emailsList;
    public LinearLayout singleContactLayout, smallLogoLayout;
    public MaterialCardView callCard, emailCard, videoCallCard, messageCard;
    /**
     * isEdited is set only by a successful edit result (1003) and makes onBackPressed refresh
     * lists and return RESULT_OK. isFavorite is set by the starred-contact scan in onCreate and is
     * copied into the Contact that buildContact returns.
     */
    public boolean isEdited = false, isFavorite = false;
    public ContactResolver photoLoader;
    public DialerHelper dialerHelper;
    public MaterialCardView editCard, userLogoCard;
    public TextView shareView, moreView, blockView, favoriteView, userNameView;
    public AppBarLayout appBarLayout;
    /**
     * Both start empty. An empty contactName makes the header show displayNumber as the name and
     * "#" as the letter.
     */
    public String displayNumber = "", contactName = "";
    /**
     * Read from the "position" extra, or -1 when that extra is absent, and returned unchanged in
     * the back-navigation result.
     */
    public int contactPosition;
    public AppCompatImageView userImage, userAvatar, emailIcon;
    public MaterialTextView emailText;
    /**
     * Resolved in loadContactDetails; loadEmails, assignRingtone, the edit reload and the back
     * result all read it, so it must be set before any of them run.
     */
    public long contactId = 0;
    public TypedBroadcastReceiver changesReceiver;
    public ArrayList<EmailModel> emailModels = new ArrayList<>();
    /**
     * Only loadEmails sets this, and only to true; it is not reset when a later load finds no
     * emails.
     */
    public boolean hasEmails = false;
    public AppCompatTextView numberView, typeView, letterView, firstCharView, nameView;
    /**
     * Holds the picked ringtone across the write-settings round trip, so the 10022 paths can
     * assign it after the picker's result has been handled.
     */
    public Uri photoUri, ringtoneUri = null;
    /**
     * Parsed from the intent in onCreate and replaced by a fresh load after an edit returns.
     */
    public ContactModel contactModel;

    /**
     * Builds a Contact from contactModel, the loaded emails and the photo. getId() must parse as
     * an int, or Integer.parseInt below throws NumberFormatException. Each number's phone type and
     * label both come from CallTypeMapper.toCallType on its call type. The photo path is empty
     * when no photo was found.
     */
    public final Contact buildContact() {
        ArrayList<PhoneNumber> numbers = new ArrayList<>();
        String id = contactModel.getId();
        // A null or empty number list leaves numbers empty rather than failing.
        if (contactModel.getNumbers() != null && contactModel.getNumbers().size() > 0) {
            for (int i = 0; i < contactModel.getNumbers().size(); i++) {
                contactModel.getNumbers().get(i).getCallType();
                numbers.add(new PhoneNumber(contactModel.getNumbers().get(i).getCallNumber(), CallTypeMapper.toCallType(contactModel.getNumbers().get(i).getCallType()), CallTypeMapper.toCallType(contactModel.getNumbers().get(i).getCallType()).label, ""));
            }
        }

        ArrayList<Email> emails = new ArrayList<>();
        // Same for emails: a null or empty emailModels gives an empty list.
        if (emailModels != null && emailModels.size() > 0) {
            for (int i = 0; i < emailModels.size(); i++) {
                emails.add(new Email(emailModels.get(i).getEmailName(), emailModels.get(i).getEmailType(), emailModels.get(i).getEmailLabel()));
            }
        }
        String id1 = contactModel.getId();

        contactModel.getRaw_contact_id();

        // The raw contact id and both account fields pass through from the model unchanged; the
        // other string arguments are empty and the two extra lists are new and empty.
        return new Contact(Integer.parseInt(contactModel.getId()), contactModel.getRaw_contact_id(), "", contactModel.getName(), "", "", "", photoUri != null ? photoUri.getPath() : "", isFavorite, numbers, emails, new ArrayList<>(), contactModel.getAccountName(), new ArrayList<>(), "", "", "", contactModel.getAccountType());
    }

    /**
     * Fills the header and lists from contactModel, so the views must already be found. Three try
     * blocks run in order. The first resolves contactId, the numbers and the photo; on
     * NumberFormatException it returns from the whole method, which skips the name and the emails.
     * The second sets the name and swallows any exception. The third loads the emails.
     */
    public final void loadContactDetails() {

        try {
            // An empty id means the contact is found by its display number through
            // CallUtils.getContactId. Otherwise the id must parse as a long: "42" gives 42, while
            // "abc" throws and ends the method.
            if (contactModel.getId().length() == 0) {
                contactId = CallUtils.getContactId(getContentResolver(), contactModel.getDisplayNumber());

            } else {
                contactId = Long.parseLong(contactModel.getId());
            }
            contactName = contactModel.getName();
            displayNumber = contactModel.getDisplayNumber();

            String id1 = contactModel.getId();

            new Gson().toJson(contactModel);

            // When numbers exist, the first one becomes the display number. The favorite and block
            // checks in onCreate later compare against this value. With no numbers, the type falls
            // back to the mobile title.
            if (contactModel.getNumbers() != null && contactModel.getNumbers().size() > 0) {

                PhoneModel model = contactModel.getNumbers().get(0);

                contactModel.setDisplayNumber(model.getCallNumber());

                displayNumber = contactModel.getDisplayNumber();

                typeView.setText(CallTypeMapper.toCallType(model.getCallType()).label);
                numberView.setText(model.getCallNumber());

            } else {
                typeView.setText(getString(R.string.title_mobile));
                numberView.setText(contactModel.getDisplayNumber());
            }

            // A null list leaves both views as the layout set them. An empty list hides both. A
            // non-empty list shows the adapter and hides the single-number layout.
            if (contactModel.getNumbers() != null) {
                int size = contactModel.getNumbers().size();
                if (contactModel.getNumbers().size() > 0) {
                    PhoneNumberAdapter adapter = new PhoneNumberAdapter(ContactDetailActivity.this, contactModel.getNumbers(), false);
                    numbersList.setAdapter(adapter);
                    numbersList.setVisibility(View.VISIBLE);
                    singleContactLayout.setVisibility(View.GONE);
                } else {
                    numbersList.setVisibility(View.GONE);
                    singleContactLayout.setVisibility(View.GONE);
                }
            }
            // The photo is looked up by the model's id string, not by the resolved contactId.
            photoUri = photoLoader.getPhotoUri(contactModel.getId());

            // With a photo, the letter placeholders are hidden. Without one, both images get a
            // plain color and the letters are shown.
            if (photoUri != null) {
                Objects.toString(photoUri);
                userImage.setImageURI(photoUri);
                userAvatar.setImageURI(photoUri);


                letterView.setVisibility(View.GONE);
                firstCharView.setVisibility(View.GONE);
            } else {
                userImage.setImageResource(R.color.viewlinecolor);
                userAvatar.setImageResource(R.color.viewlinecolor);


                letterView.setVisibility(View.VISIBLE);
                firstCharView.setVisibility(View.VISIBLE);

            }

            // CallUiTask with code 21 is started on a new thread only when contacts can be read.
            if (ContextCompat.checkSelfPermission(ContactDetailActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                new Thread(new CallUiTask(21, ContactDetailActivity.this)).start();

            }
        } catch (NumberFormatException e) {
            return;
        }
        try {
            // An unnamed contact shows its number as its name and "#" in both letter views.
            if (contactName.equals("")) {
                letterView.setText("#");
                firstCharView.setText("#");
                nameView.setText(displayNumber);
                userNameView.setText(displayNumber);
            } else {
                nameView.setText(contactName);

                userNameView.setText(contactName);

                // Both letter views receive the whole trimmed name, not only its first character.
                letterView.setText(contactName.trim());

                firstCharView.setText(contactName.trim());
            }
        } catch (Exception ignored) {

        }
        try {
            // loadEmails replaces emailModels, so the adapter gets the current list. With no
            // emails, any earlier adapter is removed.
            loadEmails();

            if (emailModels.size() > 0) {
                MultiItemAdapter adapter = new MultiItemAdapter(ContactDetailActivity.this, emailModels, contactName, 1);
                emailsList.setAdapter(adapter);
            } else {
                emailsList.setAdapter(null);
            }
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Writes ringtoneUri as the custom ringtone of the contact row for contactId, then shows a
     * toast naming the contact, or its number when it has no name. ringtoneUri must be set first,
     * or toString throws.
     */
    public final void assignRingtone() {
        String uriString = ContactsContract.Contacts.CONTENT_URI.getLastPathSegment();

        Uri uri;

        // For example, contactId 42 gives the Contacts content URI with "/42" appended.
        uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.Entity.RAW_CONTACT_ID,
                uriString);
        values.put(ContactsContract.Contacts.Entity.CUSTOM_RINGTONE, ringtoneUri.toString());
        getContentResolver().update(uri, values, null, null);

        Toast.makeText(ContactDetailActivity.this, "Ringtone assigned to: " + (contactName.equals("") ? displayNumber : contactName), Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles three request codes: 999 is the ringtone picker, 10022 is the return from the
     * write-settings screen, and 1003 is a finished contact edit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999 && resultCode == RESULT_OK) {

            ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (ringtoneUri == null) return;
            // The ringtone is assigned only when canWrite is true. Otherwise the settings screen
            // opens with request 10022 and ringtoneUri is kept for its return.
            boolean permission = Settings.System.canWrite(this);
            if (!permission) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivityForResult(intent, 10022);
            }
            if (permission) {
                assignRingtone();
            }

        } else if (requestCode == 10022 && ringtoneUri != null && Settings.System.canWrite(this)) {
            // On return from settings the result code is not checked; canWrite is read again
            // instead.
            assignRingtone();
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // The contact is reloaded by contactId, and the id is set back onto the model so
            // loadContactDetails parses it instead of looking it up by number.
            isEdited = true;
            contactModel = ContactHelper.loadContact(ContactDetailActivity.this, String.valueOf(contactId));
            new Gson().toJson(contactModel);

            contactModel.setId(String.valueOf(contactId));

            loadContactDetails();
        }
    }

    @Override
    public void onBackPressed() {
        // Only after an edit are the existing history, favorites and contacts views refreshed, and
        // position, contactId and isEdit returned with RESULT_OK. Both branches continue through
        // AdManager.showInterstitial with a different callback (codes 12 and 19);
        // super.onBackPressed is not called here.
        if (isEdited) {
            if (MainActivity.historyFragment != null) {
                MainActivity.historyFragment.requestCallLogs();
            }
            if (FavoritesFragment.rootView != null) {
                MainActivity.favoritesFragment.populateList(FavoritesFragment.rootView);
            }
            if (MainActivity.contactFragment != null) {
                // clearContacts runs before loadContactFresh so the reload starts from an empty
                // list.
                ContactLoaderBuilder.getInstance(ContactDetailActivity.this, null).clearContacts();
                MainActivity.contactFragment.loadContactFresh(App.appInstance.getAccountType());
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("position", contactPosition);
            resultIntent.putExtra("contactId", String.valueOf(contactId));
            resultIntent.putExtra("isEdit", true);
            setResult(Activity.RESULT_OK, resultIntent);

            AdManager.showInterstitial(ContactDetailActivity.this, new CallServiceHolder(12, ContactDetailActivity.this));
        } else {
            AdManager.showInterstitial(ContactDetailActivity.this, new MultiTaskCallback(19, ContactDetailActivity.this));
        }
    }

    /**
     * Order matters. The model must be parsed and every view found before loadContactDetails runs,
     * and loadContactDetails must run before the favorite and block checks, which compare against
     * the displayNumber it sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_info);

        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();

        AdManager.loadNativeAdSecondary(this, (TemplateView) findViewById(R.id.my_template), (RelativeLayout) findViewById(R.id.ad_rl), (TextView) findViewById(R.id.bannerimg), (FrameLayout) findViewById(R.id.framcustom), shimmerFrameLayout);

        contactPosition = getIntent().getIntExtra("position", -1);


        photoLoader = new ContactResolver(App.appInstance);

        dialerHelper = new DialerHelper(ContactDetailActivity.this);

        // The receiver is created at most once per instance and registered for "isChangesCreated"
        // on the app-wide local broadcast manager; onDestroy unregisters it.
        if (changesReceiver == null) {
            changesReceiver = new TypedBroadcastReceiver(17, ContactDetailActivity.this);
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(App.appInstance);
        manager.registerReceiver(changesReceiver, new IntentFilter("isChangesCreated"));

        // The "model" extra must be present and hold ContactModel JSON. If it is missing, Gson
        // returns null and the later calls on contactModel throw.
        contactModel = new Gson().fromJson(getIntent().getStringExtra("model"), new ContactModelTypeToken().getType());

        appBarLayout = findViewById(R.id.appbarLayout);
        smallLogoLayout = findViewById(R.id.ll_smalllogo);
        LinearLayout blockLayout = findViewById(R.id.linBlock);

        userNameView = findViewById(R.id.tv_user_name);
        userLogoCard = findViewById(R.id.rel_userlogo);

        blockView = findViewById(R.id.tv_block);
        userImage = findViewById(R.id.user_img);
        userAvatar = findViewById(R.id.userimg);
        emailIcon = findViewById(R.id.ic_contact_details_email);
        emailText = findViewById(R.id.text_contact_detail_email);
        letterView = findViewById(R.id.txtLetter);
        firstCharView = findViewById(R.id.user_firstcharcter);
        nameView = findViewById(R.id.txtName);
        moreView = findViewById(R.id.linMore);
        favoriteView = findViewById(R.id.linFavorite);
        userNameView = findViewById(R.id.tv_user_name);

        numberView = findViewById(R.id.txtNumber);
        typeView = findViewById(R.id.tvType);
        singleContactLayout = findViewById(R.id.ll_onecontact);
        emailsList = findViewById(R.id.rvEmails);
        callCard = findViewById(R.id.call_btn);
        emailCard = findViewById(R.id.card_email);
        videoCallCard = findViewById(R.id.ivVideoCall);
        messageCard = findViewById(R.id.message_btn);

        numbersList = findViewById(R.id.rvContacts);
        editCard = findViewById(R.id.linEdit);
        shareView = findViewById(R.id.linShare);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(ContactDetailActivity.this, 2));
        contactModel.getColorCode();

        loadContactDetails();

        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(ContactDetailActivity.this));

        favoriteView.setOnClickListener(new FavoriteClickListener(this));

        moreView.setOnClickListener(new MoreClickListener(this));

        editCard.setOnClickListener(new EditClickListener(this));

        findViewById(R.id.btnHistory).setOnClickListener(new HistoryClickListener(this));

        shareView.setOnClickListener(new ShareClickListener(ContactDetailActivity.this));

        videoCallCard.setOnClickListener(new VideoCallClickListener(this));

        // mark as favorite when the first number of a starred contact matches this one
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

            ContentResolver cr = getContentResolver();
            // Lists starred contacts sorted by name. For each one, only its first phone row is
            // compared with displayNumber, by exact string equality, so "98765 43210" does not
            // match "9876543210".
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

            // A null cursor shows an error toast and leaves isFavorite false.
            if (cur == null) {
                Toast.makeText(ContactDetailActivity.this, "Something went wrong.Please try again", Toast.LENGTH_SHORT).show();
            } else {
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String image = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        Cursor phoneCursor = getContentResolver().query(phoneUri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =?", new String[]{id}, null);
                        // A starred contact with no phone rows is skipped after its cursor is
                        // closed.
                        if (!phoneCursor.moveToNext()) {
                            phoneCursor.close();
                            continue;
                        }
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (phoneNumber.equals(displayNumber)) {
                            isFavorite = true;
                            favoriteView.setText(getString(R.string.str_remove_to_fav_title));
                            phoneCursor.close();
                            break;
                        }
                        phoneCursor.close();
                    }
                }
                cur.close();
            }
        }


        callCard.setOnClickListener(new ContactCallButtonListener(ContactDetailActivity.this));

        emailCard.setOnClickListener(new ContactEmailListener(ContactDetailActivity.this));

        messageCard.setOnClickListener(new ContactSaveListener(ContactDetailActivity.this));

        try {
            // Each block-list entry is checked in turn. An empty list leaves blockView with its
            // layout text.
            List<BlockListTable> contactNumber = BlockListManager.getBlockList(ContactDetailActivity.this);
            for (int i = 0; i < contactNumber.size(); i++) {
                try {
                    // For a number starting with "+91", spaces are removed and the number is
                    // compared to the entry with PhoneNumberUtils.compare; the first match sets
                    // the unblock label and stops the loop. A number shorter than three characters
                    // makes substring throw, and the outer catch absorbs that, so the loop ends.
                    if (displayNumber.substring(0, 3).equals("+91")) {
                        if (PhoneNumberUtils.compare(displayNumber.replace(" ", ""), contactNumber.get(i).getPhnNumber())) {
                            blockView.setText(getResources().getString(R.string.unblock_this_caller));
                            break;
                        } else {
                            blockView.setText(getResources().getString(R.string.block_this_caller));
                        }
                    } else {
                        // Other numbers get "+91" prepended after removing spaces, so "98765
                        // 43210" becomes "+919876543210", and the label is set again on every
                        // pass.
                        if (BlockListManager.isBlocked(ContactDetailActivity.this, "+91" + displayNumber.replace(" ", ""))) {
                            blockView.setText(getResources().getString(R.string.unblock_this_caller));
                        } else {
                            blockView.setText(getResources().getString(R.string.block_this_caller));
                        }
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The block listener is attached after the label is set, whether or not the check above
        // threw.
        blockView.setOnClickListener(new ContactCallPermissionListener(ContactDetailActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Errors while unregistering are swallowed so that destruction continues.
        try {
            if (changesReceiver != null) LocalBroadcastManager.getInstance(App.appInstance)
                    .unregisterReceiver(changesReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Request 10022 is the same code used when the write-settings screen is opened. A grant calls
     * assignRingtone with whatever ringtoneUri holds at that moment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // assign the picked ringtone once permission is granted
        if (requestCode == 10022 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            assignRingtone();
        }
    }

    /**
     * Replaces emailModels with a new list, so a call without READ_CONTACTS leaves it empty. With
     * the permission, it reads every email row for contactId and maps each type through
     * CallTypeMapper.toEmailType. Each email found also turns the email icon and text white;
     * nothing here turns them back.
     */
    public final void loadEmails() {
        emailModels = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor mailCur = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
            // iterate over all the emails associated with the contact
            while (mailCur.moveToNext()) {
                // get the email address
                String emailAddress = mailCur.getString(mailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                // get the email type (Home, work...)
                int emailType = mailCur.getInt(mailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                // get the email type label
                String emailLabel = mailCur.getString(mailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));

                EmailModel email = new EmailModel(emailAddress, CallTypeMapper.toEmailType(emailType), emailLabel);

                new Gson().toJson(email);

                emailModels.add(email);
                hasEmails = true;
                emailIcon.setColorFilter(getColor(R.color.white));
                emailText.setTextColor(getColor(R.color.white));
            }
            mailCur.close();
        }
    }
}

/*
 * Shows a detail screen for one call-log entry passed in as JSON, deciding from a contacts lookup
 * whether the caller is a saved contact or an unknown number, and switching the buttons, name,
 * photo, extra numbers and emails to match. onCreate parses the entry, resolves contactId, calls
 * populateContactDetails, scans starred contacts to set the favorite state, and then wires each
 * button to a listener object built with this activity. populateContactDetails is the refresh
 * point: it runs again after the edit and contact results in onActivityResult, and it ends by
 * starting a background task through runAsyncUpdate. Public fields such as phoneNumber, contactId,
 * contactModel, isFavorite and contactEdited carry state between these steps, buildContact and
 * onBackPressed. Ringtone assignment waits for a picked URI and, when needed, for permission to
 * write system settings.
 */
package com.mireria.icaller.NewCallInfoActivity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackAdapter;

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

import app.fab.MultiTaskCallback;
import app.ads.AdManager;
import app.monitor.TaskRunnable;
import app.monitor.TypedBroadcastReceiver;
import app.support.ContactHelper;
import app.util.CallUtils;
import app.dialer.ContactInfo;
import app.dialer.DialerHelper;
import app.dialpad.FavoritesFragment;
import app.calls.MultiItemAdapter;
import app.calllog.listeners.BackListener;
import app.calllog.listeners.CallButtonListener;
import app.calllog.listeners.CallLogLoaderTask;
import app.calllog.listeners.CallPermissionListener;
import app.calllog.listeners.CopyNumberListener;
import app.calllog.listeners.DialogShowListener;
import app.calllog.listeners.EditContactListener;
import listeners.MoreClickListener;
import app.calllog.listeners.OpenContactDetailListener;
import app.calllog.listeners.OpenHistoryListener;
import app.calllog.listeners.PhoneNumberAdapter;
import app.calllog.listeners.SendEmailListener;
import app.calllog.listeners.ShareVcardListener;
import app.calllog.listeners.SmsListener;
import app.calllog.listeners.ToggleDialogListener;
import app.calllog.listeners.VideoCallListener;
import blocklist.BlockListManager;
import androidx.core.content.ContextCompat;
import app.contacts.ContactResolver;
import app.types.CallType;
import app.types.EmailType;
import appbar.AppBarOffsetListener;
import errors.CallTypeMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class CallLogDetailActivity extends AppCompatActivity {

    /**
     * Receives the local broadcasts "isClear" and "isChangesCreated"; it is created once in
     * onCreate and unregistered in onDestroy.
     */
    public TypedBroadcastReceiver localReceiver;

    /**
     * Set to true only after an edit result (request code 1003); onBackPressed then reloads the
     * main screen's history, favorites and contact lists before leaving.
     */
    public boolean contactEdited = false;

    /**
     * Set by the starred-contacts scan in onCreate when a starred contact's first number matches
     * phoneNumber, and copied into the Contact built by buildContact.
     */
    public boolean isFavorite = false;

    /**
     * phoneNumber is taken from callLogItem.date in populateContactDetails; contactName stays
     * empty for an unsaved number, which selects the unknown-caller layout.
     */
    public String phoneNumber = "", contactName = "";

    /**
     * Parsed from callLogItem.time; null when that value is null or empty, in which case the
     * letter placeholders are shown instead of a picture.
     */
    public Uri photoUri;

    /**
     * Starts at 0, is looked up from the call's number in onCreate, and is replaced after an edit
     * by the result of a raw-contact query, becoming -1 when no row is found.
     */
    public long contactId = 0;

    public ContactResolver contactStore;

    /**
     * Each populateContactDetails call appends one PhoneModel for the call's number, so the list
     * grows with every refresh.
     */
    public ArrayList<PhoneModel> phoneModels = new ArrayList<>();

    //region | Variable Declaration
    public RecyclerView contactsRecycler, emailsRecycler;
    public LinearLayout smallLogoLayout, infoLayout;
    public LinearLayoutCompat viewContactLayout, historyLayout;
    /**
     * Becomes true once any email row is read for the contact; nothing here sets it back to false.
     */
    public boolean hasEmails = false;
    public AppCompatImageView userImage, userImageLarge;
    public AppCompatImageView emailIcon;
    public MaterialTextView emailDetailText;
    public MaterialCardView userLogoCard, messageButtonCard, callButtonCard, videoCallCard, editCard, emailCard;
    public TextView blockText, addContactText2, favoriteText, shareText, userNameText, messageText, deleteContactText;
    public AppBarLayout appBar;
    public static final int defaultFlag = 0;
    public RecyclerView historyRecycler;
    public DialerHelper dialerHelper;
    public AppCompatTextView nameText, numberText, letterText, showHistoryText, firstCharacterText;
    public ContactModel contactModel;
    public ArrayList<EmailModel> emailModels = new ArrayList<>();
    /**
     * Entry deserialized from the "model" intent extra; its date field is used as the phone number
     * and its time field as the photo URI.
     */
    public ContactInfo callLogItem;
    public ArrayList listItems = new ArrayList();
    //endregion

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recentinfo);

        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        // The shimmer placeholder is started first and handed to the ad loader together with the
        // ad template and fallback views.
        AdManager.loadNativeAdSecondary(this, (TemplateView) findViewById(R.id.my_template), (RelativeLayout) findViewById(R.id.ad_rl), (TextView) findViewById(R.id.bannerimg), (FrameLayout) findViewById(R.id.framcustom), shimmerFrameLayout);

        appBar = findViewById(R.id.appbarLayout);
        contactStore = new ContactResolver(App.appInstance);
        dialerHelper = new DialerHelper(this);
        this.phoneModels = new ArrayList();
        // The null check keeps a single receiver instance; both filters below register that same
        // object, so the one unregister call in onDestroy covers both.
        if (this.localReceiver == null) {
            this.localReceiver = new TypedBroadcastReceiver(16, this);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.localReceiver, new IntentFilter("isClear"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.localReceiver, new IntentFilter("isChangesCreated"));
        userImage = findViewById(R.id.user_img);
        userImageLarge = findViewById(R.id.userimg);
        letterText = findViewById(R.id.txtLetter);
        showHistoryText = findViewById(R.id.txt_showhistory);
        firstCharacterText = findViewById(R.id.user_firstcharcter);
        nameText = findViewById(R.id.txtName);
        numberText = findViewById(R.id.txtNumber);
        callButtonCard = findViewById(R.id.call_btn);
        emailCard = findViewById(R.id.card_email);
        videoCallCard = findViewById(R.id.ivVideoCall);
        messageButtonCard = findViewById(R.id.message_btn);
        favoriteText = findViewById(R.id.linFavorite);
        historyRecycler = findViewById(R.id.rvHistory);
        editCard = findViewById(R.id.linEdit);
        shareText = findViewById(R.id.linShare);
        historyLayout = findViewById(R.id.linHistory);
        viewContactLayout = findViewById(R.id.linViewContact);
        addContactText2 = findViewById(R.id.linAddContact);
        blockText = findViewById(R.id.linBlock);
        messageText = findViewById(R.id.tv_message);
        deleteContactText = findViewById(R.id.delete_contact);
        userLogoCard = findViewById(R.id.rel_userlogo);
        contactsRecycler = findViewById(R.id.rvContacts);
        emailsRecycler = findViewById(R.id.rvEmails);
        userNameText = findViewById(R.id.tv_user_name);
        smallLogoLayout = findViewById(R.id.ll_smalllogo);
        infoLayout = findViewById(R.id.ll_info);
        LinearLayout llContactInfo = findViewById(R.id.ll_contactinfo);
        emailIcon = findViewById(R.id.ic_contact_details_email);
        emailDetailText = findViewById(R.id.text_contact_detail_email);

        this.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
        // Gson returns null for a missing extra, so the screen closes at once; the receivers
        // registered above are still removed in onDestroy.
        this.callLogItem = (ContactInfo) new Gson().fromJson(getIntent().getStringExtra("model"), new CallInfoTypeToken().getType());

        if (this.callLogItem == null) {
            finish();
            return;
        }

        // Resolves the contact id from the call's number; populateContactDetails loads the contact
        // by this id.
        this.contactId = CallUtils.getContactId(this.getContentResolver(), callLogItem.date);


        // Must run before the favorite scan below, because it assigns phoneNumber, which that scan
        // compares against.
        populateContactDetails();

        findViewById(R.id.ivBack).setOnClickListener(new BackListener(this));

        // Each action gets its own listener object constructed with this activity, so the
        // listeners can reach its public fields.
        favoriteText.setOnClickListener(new ToggleDialogListener(this));

        editCard.setOnClickListener(new EditContactListener(this));

        shareText.setOnClickListener(new ShareVcardListener(this));

        videoCallCard.setOnClickListener(new VideoCallListener(this));

        try {
            // Queries only starred contacts (STARRED = 1), sorted by display name, to decide
            // whether this number is already a favorite.
            Cursor cursor1 = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.STARRED + "=?", new String[]{"1"}, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
            if (cursor1 == null) {
                Toast.makeText(CallLogDetailActivity.this, "Something went wrong.Please try again", Toast.LENGTH_SHORT).show();
            } else {
                if (cursor1.getCount() > 0) {
                    while (cursor1.moveToNext()) {
                        String id = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts._ID));
                        cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        // Only the first phone row of each starred contact is examined; later
                        // numbers of the same contact are not compared.
                        Cursor phnCur = getContentResolver().query(uri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =?", new String[]{id}, null);
                        if (phnCur.moveToNext()) {
                            String phoneNumberForFavorite = phnCur.getString(phnCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // Numbers without the +91 prefix get it added before comparing
                            if (phoneNumberForFavorite.startsWith("+91")){

                            } else {
                                // Example: a stored "98765 43210" becomes "+9198765 43210" and
                                // then "+919876543210"; a number already starting with +91 is
                                // compared unchanged, spaces included.
                                phoneNumberForFavorite = "+91" + phoneNumberForFavorite.trim();
                                phoneNumberForFavorite = phoneNumberForFavorite.replace(" ","");
                            }

                            // Exact string match against the call-log number; on the first hit the
                            // button switches to its remove text and the loop stops, closing the
                            // inner cursor first.
                            if (phoneNumberForFavorite.equals(phoneNumber)) {
                                this.isFavorite = true;
                                this.favoriteText.setText(getString(R.string.str_remove_to_fav_title));
                                phnCur.close();
                                break;
                            } else {
                                phnCur.close();
                            }
                        } else {
                            phnCur.close();
                        }
                    }
                }
                cursor1.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        callButtonCard.setOnClickListener(new CallButtonListener(this));

        messageButtonCard.setOnClickListener(new SmsListener(this));

        addContactText2.setOnClickListener(new CopyNumberListener(this));

        // Sets the block button text from the stored block list before its click listener is
        // attached.
        updateBlockButtonText();

        blockText.setOnClickListener(new CallPermissionListener(this));

        deleteContactText.setOnClickListener(new DialogShowListener(this));

        viewContactLayout.setOnClickListener(new OpenContactDetailListener(this));

        messageText.setOnClickListener(new MoreClickListener(this));
        showHistoryText.setOnClickListener(new OpenHistoryListener(this));
        emailCard.setOnClickListener(new SendEmailListener(this));
    }

    /**
     * Fills the header, action buttons, extra numbers and emails from callLogItem and the contact
     * loaded by contactId; it is called from onCreate and again after edit results, so each run
     * re-derives the layout from the current contactId.
     */
    public final void populateContactDetails() {
        historyLayout.setVisibility(View.VISIBLE);
        this.phoneNumber = this.callLogItem.date;

        // Loads the contact for the current id; a missing or empty name is what marks the caller
        // as unsaved below.
        this.contactModel = ContactHelper.loadContact(this, String.valueOf(this.contactId));
        contactModel.getId();
        Gson gson = new Gson();
        gson.toJson(contactModel);

        contactModel.setColorCode(callLogItem.getColorCode());

        // Unsaved caller: show add-contact and block, hide favorite, edit, more and delete along
        // with their divider views v3 and v5.
        if (contactModel == null || contactModel.getName() == null || contactModel.getName().isEmpty()) {
            this.favoriteText.setVisibility(View.GONE);
            this.addContactText2.setVisibility(View.VISIBLE);
            this.blockText.setVisibility(View.VISIBLE);
            this.editCard.setVisibility(View.GONE);
            this.messageText.setVisibility(View.GONE);
            this.deleteContactText.setVisibility(View.GONE);
            findViewById(R.id.v3).setVisibility(View.GONE);
            findViewById(R.id.v5).setVisibility(View.GONE);
            this.contactName = "";

        } else {
            this.contactName = contactModel.getName();
            this.favoriteText.setVisibility(View.VISIBLE);
            this.addContactText2.setVisibility(View.GONE);
            this.messageText.setVisibility(View.VISIBLE);
            this.blockText.setVisibility(View.VISIBLE);
            this.editCard.setVisibility(View.VISIBLE);
            this.deleteContactText.setVisibility(View.VISIBLE);
            findViewById(R.id.v3).setVisibility(View.VISIBLE);
            findViewById(R.id.v5).setVisibility(View.VISIBLE);

        }

        // The call's own number is recorded as a PhoneModel on every run, whether or not the
        // caller is saved.
        PhoneModel phoneModel = new PhoneModel();
        phoneModel.setCallNumber(callLogItem.date);
        phoneModel.setCallType("1");
        phoneModels.add(phoneModel);

        if (this.callLogItem.time == null || this.callLogItem.time.equals("")) {
            this.photoUri = null;
        } else {
            this.photoUri = Uri.parse(this.callLogItem.time);
        }

        if (this.photoUri != null) {
            Objects.toString(this.photoUri);
            this.userImage.setImageURI(this.photoUri);
            this.userImageLarge.setImageURI(this.photoUri);
            this.letterText.setVisibility(View.GONE);

            this.firstCharacterText.setVisibility(View.GONE);

        } else {
            // Without a photo the avatars get a plain color and the letter placeholders stay
            // visible.
            this.userImage.setImageResource(R.color.viewlinecolor);
            this.userImageLarge.setImageResource(R.color.viewlinecolor);

            this.letterText.setVisibility(View.VISIBLE);

            this.firstCharacterText.setVisibility(View.VISIBLE);
        }

        // The call-log loading task runs on a new thread only when contacts permission is granted;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == 0) {
            new Thread(new CallLogLoaderTask(this, 0)).start();
        }

        // A name equal to the unknown1 string is treated like no name, so such callers also get
        // the number-as-title layout in the else branch.
        if (!this.contactName.equals("") && !this.contactName.equals(getString(R.string.unknown1))) {
            this.nameText.setText(this.contactName);
            this.userNameText.setText(this.contactName);

            this.viewContactLayout.setVisibility(View.GONE);
            this.numberText.setVisibility(View.VISIBLE);
            this.letterText.setVisibility(View.VISIBLE);
            this.infoLayout.setVisibility(View.VISIBLE);

            this.firstCharacterText.setVisibility(View.VISIBLE);

            // Both placeholders receive the whole trimmed name; no single letter is extracted
            // here.
            this.letterText.setText(contactName.trim());

            this.firstCharacterText.setText(contactName.trim());


            // The extra-numbers list is shown only for two or more numbers; with exactly one, it
            // and its divider are hidden, and with none their visibility is left as it was.
            if (contactModel.getNumbers() != null && contactModel.getNumbers().size() != 0) {
                contactModel.getNumbers().size();
                if (contactModel.getNumbers().size() > 1) {
                    this.contactsRecycler.setAdapter(new PhoneNumberAdapter(this, contactModel.getNumbers(), true));
                    this.contactsRecycler.setVisibility(View.VISIBLE);

                    findViewById(R.id.viewLine).setVisibility(View.VISIBLE);

                } else {
                    this.contactsRecycler.setVisibility(View.GONE);

                    findViewById(R.id.viewLine).setVisibility(View.GONE);
                }
            }

            this.emailModels = new ArrayList();
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == 0) {
                // Reads the contact's email rows; data1, data2 and data3 are the Email address,
                // type and label columns of ContactsContract.
                Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{String.valueOf(this.contactId)}, null);
                while (cursor.moveToNext()) {
                    String email = cursor.getString(cursor.getColumnIndex("data1"));
                    int type = cursor.getInt(cursor.getColumnIndex("data2"));
                    String str2 = null;
                    str2 = cursor.getString(cursor.getColumnIndex("data3"));
                    // The numeric type code is mapped to EmailType through CallTypeMapper before
                    // the model is built.
                    EmailType emailType = CallTypeMapper.toEmailType(type);
                    EmailModel emailModel = new EmailModel(email, emailType, str2);
                    Gson emailGson = new Gson();
                    emailGson.toJson(emailModel);

                    this.emailModels.add(emailModel);
                    // Each email found turns the email icon and text white, marking the email
                    // action as available.
                    emailIcon.setColorFilter(getColor(R.color.white));
                    emailDetailText.setTextColor(getColor(R.color.white));
                    this.hasEmails = true;
                }
                cursor.close();
            }
            // The email adapter is set only when at least one address was read; otherwise
            // emailsRecycler keeps whatever adapter it had.
            if (this.emailModels.size() > 0) {
                this.emailsRecycler.setAdapter(new MultiItemAdapter(this, this.emailModels, this.contactName, 1));
            }
        } else {
            // Unsaved or unknown caller: the number becomes the title and the generic unknown
            // avatar replaces any photo set above.
            this.userImageLarge.setImageResource(R.drawable.ic_whiteunknow);
            this.userImage.setImageResource(R.drawable.ic_whiteunknow);
            this.nameText.setText(this.phoneNumber);
            this.userNameText.setText(this.phoneNumber);
            this.viewContactLayout.setVisibility(View.GONE);
            this.numberText.setVisibility(View.GONE);
            this.letterText.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.GONE);

            this.firstCharacterText.setVisibility(View.GONE);

        }
        // The number line is set on every run, even while hidden, so it is current when a later
        // refresh shows it.
        this.numberText.setText(this.phoneNumber);

        // Started last so the background task runs after the fields above are assigned.
        runAsyncUpdate();
    }

    /**
     * Runs TaskRunnable on a fresh single-thread executor with a main-looper Handler, so results
     * can be posted back to the UI thread; shutdown lets the submitted task finish and then ends
     * the thread. Nothing runs when callLogItem or its number is null.
     */
    public final void runAsyncUpdate() {
        if(this.callLogItem != null) {
            if(this.callLogItem.date != null) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executorService.execute(new TaskRunnable(this, 13, handler));
                executorService.shutdown();
            }
        }
    }

    /**
     * Writes custom_ringtone on the contact row at Contacts.CONTENT_URI/contactId and then toasts
     * the name, or the number when contactName is empty. selectedRingtoneUri must be non-null,
     * since its toString is called.
     */
    public final void assignRingtone() {
        String path = ContactsContract.Contacts.CONTENT_URI.getLastPathSegment();
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(this.contactId));
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", path);
        values.put("custom_ringtone", this.selectedRingtoneUri.toString());
        getContentResolver().update(uri, values, null, null);

        String raw_message = "Ringtone assigned to: ";
        if (contactName.equals("")) {

            Toast.makeText(CallLogDetailActivity.this, raw_message + phoneNumber, Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(CallLogDetailActivity.this, raw_message + contactName, Toast.LENGTH_SHORT).show();
        }

    }

    public Uri selectedRingtoneUri = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        int foundContactId = -1;
        // 999 is the ringtone picker result and -1 is RESULT_OK; a null picked URI means nothing
        // was chosen and ends here.
        if (requestCode == 999 && resultCode == -1) {
            this.selectedRingtoneUri = (Uri) intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
            if (this.selectedRingtoneUri == null) {
                return;
            }
            // Without WRITE_SETTINGS access the system settings screen is opened under request
            // code 10022 and the assignment waits for that result; with access the ringtone is
            // assigned at once.
            boolean canWrite = Settings.System.canWrite(this);
            if (!canWrite) {
                Intent intent2 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent2.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent2, 10022);
            }
            if (canWrite) {
                assignRingtone();
            }
        } else if (requestCode == 10022) {
            // Returning from the settings screen: assign only if access is now granted and a
            // ringtone was kept from the picker step.
            if (Settings.System.canWrite(this) && this.selectedRingtoneUri != null) {
                assignRingtone();
            }
        } else if (requestCode == 1003 && resultCode == -1) {
            // 1003 is the edit result: its elementId is a raw contact id, mapped back to a contact
            // id by reading contact_id from the first matching phone row.
            int intExtra = intent.getIntExtra("elementId", -1);
            if (intExtra != -1) {
                String elementId = String.valueOf(intExtra);

                if (ContextCompat.checkSelfPermission(App.appInstance, Manifest.permission.READ_CONTACTS) == 0) {

                    new HashSet<>();
                    new HashMap<>();
                    String str =  "raw_contact_id = ?";
                    String[] selection = {elementId};
                    new ContactModel();


                    Cursor cursor = App.appInstance.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"_id", "contact_id", "photo_uri", "raw_contact_id"}, str, selection, "upper(display_name)");
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        foundContactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                }
                // foundContactId stays -1 when permission is missing or no phone row matches, so
                // the refresh then loads with id -1.
                contactId = foundContactId;
            }
            // Marks the edit so onBackPressed reloads the main lists; the flag is set even when
            // elementId is absent.
            this.contactEdited = true;
            populateContactDetails();
        } else if (requestCode == 1004 && resultCode == -1) {
            // 1004 only needs a refresh and keeps the current contactId.
            populateContactDetails();
        }
    }

    @Override
    public final void onBackPressed() {
        // After an edit, the history, favorites and contacts lists held by MainActivity are
        // reloaded, each only if its fragment or view exists; both branches then leave through
        // AdManager.showInterstitial, with different callbacks.
        if (this.contactEdited) {
            if (MainActivity.historyFragment != null) {
                MainActivity.historyFragment.requestCallLogs();
            }
            View view = FavoritesFragment.rootView;
            if (view != null) {
                MainActivity.favoritesFragment.populateList(view);
            }
            if (MainActivity.contactFragment != null) {
                // Cached contacts are cleared before reloading so the contact list fetches the
                // edited data.
                ContactLoaderBuilder.getInstance(this, null).clearContacts();
                MainActivity.contactFragment.loadContactFresh(App.appInstance.getAccountType());
            }

            AdManager.showInterstitial(CallLogDetailActivity.this, new MultiTaskCallback(17, this));
        } else {
            AdManager.showInterstitial(CallLogDetailActivity.this, new CallbackAdapter(21, this));
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so any failure during teardown is ignored.
        try {
            if (this.localReceiver != null) {
                LocalBroadcastManager.getInstance(App.appInstance).unregisterReceiver(this.localReceiver);
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 10022, the ringtone is assigned when the first result is granted (0).
        if (requestCode == 10022 && grantResults[0] == 0) {
            assignRingtone();
        }
    }


    /**
     * Converts contactModel plus the screen's photo and favorite state into a Contact;
     * contactModel must be loaded and its id numeric, or Integer.parseInt throws
     * NumberFormatException.
     */
    public final Contact buildContact() {
        ArrayList numbers = new ArrayList();
        this.contactModel.getId();
        if (this.contactModel.getNumbers() != null && this.contactModel.getNumbers().size() > 0) {
            for (int i = 0; i < this.contactModel.getNumbers().size(); i++) {
                this.contactModel.getNumbers().get(i).getCallType();
                // Numbers default to MOBILE and use the mapped type only when a call type is
                // stored; the type's label fills the label field.
                CallType callType = CallType.MOBILE;
                if(this.contactModel.getNumbers().get(i).getCallType() != null)
                    callType = CallTypeMapper.toCallType(this.contactModel.getNumbers().get(i).getCallType());
                numbers.add(new PhoneNumber(this.contactModel.getNumbers().get(i).getCallNumber(), callType, callType.label, ""));
            }
        }
        ArrayList listItems = new ArrayList();
        if (this.contactModel.getEmailList() != null && this.contactModel.getEmailList().size() > 0) {
            for (int i2 = 0; i2 < this.contactModel.getEmailList().size(); i2++) {
                // Emails likewise default to EmailType.MOBILE when no type is stored.
                EmailType emailType = EmailType.MOBILE;
                if(this.contactModel.getEmailList().get(i2).getEmailType() != null)
                    emailType = this.contactModel.getEmailList().get(i2).getEmailType();
                listItems.add(new Email(this.contactModel.getEmailList().get(i2).getEmailName(), emailType, this.contactModel.getEmailList().get(i2).getEmailLabel()));
            }
        }
        // The photo is passed as the URI's path component, or an empty string without a photo; the
        // remaining fields get empty strings and empty lists.
        return new Contact(Integer.parseInt(this.contactModel.getId()), this.contactModel.getRaw_contact_id(), "", this.contactModel.getName(), "", "", "", this.photoUri != null ? this.photoUri.getPath() : "", this.isFavorite, numbers, listItems, new ArrayList(), this.contactModel.getAccountName(), new ArrayList(), "", "", "", this.contactModel.getAccountType());
    }

    /**
     * Scans the block list with PhoneNumberUtils.compare, which tolerates formatting differences.
     * The first match sets the unblock text and returns; each non-matching entry sets the block
     * text, so an empty list leaves the label as the layout defines it.
     */
    public final void updateBlockButtonText() {
        try {
            List<BlockListTable> list = BlockListManager.getBlockList(this);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                try {
                    String number1 = callLogItem.date;

                    if (PhoneNumberUtils.compare(number1, list.get(i).getPhnNumber())) {
                        blockText.setText(getResources().getString(R.string.unblock_this_caller));
                        return;
                    } else {
                        blockText.setText(getResources().getString(R.string.block_this_caller));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the detail screen for one phone number, received as a JSON ContactModel in the launch
 * intent, with actions to call, text, open a chat link, share, save an email, create, edit, star,
 * delete, block or unblock it. initViews runs from both onCreate and onResume; it decodes the
 * model, binds views, picks the saved-contact or unknown-number layout, starts a HistoryLoader
 * thread and applies the theme. onClick dispatches on view id. Destructive actions run from
 * ContactOptionsDialog callbacks that write to the contacts provider or BlockListManager, then
 * refresh the static ListRefreshers. onActivityResult completes the contact-insert flows started
 * with request codes 100 and 4.
 */
package com.mireria.icaller.fragment;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mireria.icaller.Dialermodule.Database.BlockListTable;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.custom.AvatarMessage;
import com.mireria.icaller.custom.ViewModeInfo;

import callbacks.ModeInfoCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import base.RecentInfoPresenter;

import model.EmailRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialog.AddFavoriteCallback;
import app.dialog.BlockCallback;
import app.dialog.ContactOptionsDialog;
import app.dialog.DeleteCallback;
import app.dialog.UnblockCallback;

import lists.CallLogRefresher;
import lists.HistoryLoader;
import lists.HistoryRefresher;
import lists.ListRefreshers;
import lists.RecentRefresher;

import app.ads.AdCloseListener;
import app.ads.AdManager;
import app.util.CallUtils;
import common.ContactModel;

import app.data.NumberDbHelper;
import blocklist.BlockListManager;
import app.util.BitmapUtils;

/**
 * Serves as the click listener for every button wired in initViews and is handed to ViewModeInfo
 * as its ModeInfoCallback, so view events from this screen all arrive at this instance.
 */
public class RecentInfoActivity extends AppCompatActivity implements View.OnClickListener, ModeInfoCallback {
    /**
     * Static, so it outlives this screen and is shared by every instance; the save action appends
     * to it after each email insert.
     */
    public static List<EmailRecord> emailRecords = new ArrayList<>();
    /**
     * Text used at the start of the block toast: the contact name, or the number when the name is
     * empty, as set by updateContact.
     */
    public String displayName;
    /**
     * Raw contact name from updateContact, which may be empty; the share action puts it on the
     * line above the number.
     */
    public String contactName;
    public EditText emailField;
    public TextView headerText;
    public ImageView saveButton;
    public RelativeLayout rootLayout;
    public TextView createContact;
    public AppCompatTextView showHistoryText;
    public CircleImageView infoImage;
    /**
     * Created in initViews on the application context; the save action writes email rows through
     * it.
     */
    public NumberDbHelper dbHelper;
    public RecyclerView historyRecycler;
    public AppCompatTextView noHistoryText;
    /**
     * Built in onCreate; launchCallOrSms only checks that it is non-null before placing a call.
     */
    public RecentInfoPresenter presenter;
    public TextView deleteContactText;
    public AdManager adManager;
    public AvatarMessage avatarView;
    /**
     * Label for the back text view, read from the "fa" intent extra.
     */
    public String backLabel;
    /**
     * Decoded from the "dataf" extra in initViews and read by nearly every action for its number
     * and name; it stays null if that extra is missing or empty.
     */
    public ContactModel contactModel;
    public TextView blockText;
    public TextView nameText;
    public TextView mobileText;
    /**
     * Set when the edit action opens the system editor; onBackPressed then sends a local
     * "isEdited" broadcast before closing.
     */
    public boolean edited = false;
    /**
     * One instance per activity: each successful save overwrites its number and mail and adds this
     * same reference to emailRecords again.
     */
    public EmailRecord emailRecord = new EmailRecord();
    public List<ContactModel> contactModels = new ArrayList<>();

    /**
     * Resolves a phone number to a contact _id through the PhoneLookup filter URI. It returns the
     * first row's id, or -1 when nothing matches or any exception occurs. The cursor is closed in
     * finally on every path. Being static, it can be called from the delete dialog callback with
     * only a resolver.
     */
    public static long queryContactId(ContentResolver contentResolver, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{"_id"}, null, null, null);
            // A null cursor throws here and lands in the catch, which also returns -1.
            if (!cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getLong(cursor.getColumnIndex("_id"));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets the block button to the unblock text when the contact's number matches a stored block
     * entry under PhoneNumberUtils.compare, which allows for formatting differences. The loop
     * stops at the first match. Each non-matching entry before it writes the block text. With an
     * empty block list nothing is written, so the label keeps its earlier text. Called from
     * initViews and after each block or unblock.
     */
    public final void updateBlockLabel() {
        try {
            List<BlockListTable> arrayList = BlockListManager.getBlockList(this);
            for (int i = 0; i < arrayList.size(); i++) {
                try {
                    if (PhoneNumberUtils.compare(this.contactModel.number, arrayList.get(i).getPhnNumber())) {
                        this.blockText.setText(getResources().getString(R.string.unblock_this_caller));
                        return;
                    } else
                        this.blockText.setText(getResources().getString(R.string.block_this_caller));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as queryContactId, but through this activity's own resolver. The favourite and
     * edit actions use it, and -1 means no matching contact or a failed query.
     */
    public long getContactId(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
            if (!cursor.moveToFirst()) {
                return -1;
            }
            return cursor.getLong(cursor.getColumnIndex("_id"));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * With message true, opens an sms: URI for the number via ACTION_VIEW; otherwise it hands the
     * number to CallUtils.placeCall. Exceptions in either path are swallowed, so a failure shows
     * nothing beyond the permission toast.
     */
    public void launchCallOrSms(boolean message) {
        if (message) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + this.contactModel.number)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // The toast only informs, and the call below is attempted
            // either way.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
            RecentInfoPresenter recentInfoPresenter = this.presenter;
            String number = this.contactModel.number;
            // Throws if onCreate has not set the presenter, which skips the call through the empty
            // catch.
            Objects.requireNonNull(recentInfoPresenter);

            CallUtils.placeCall(this, number);
        } catch (Exception e1) {
        }
        try {
            String number = this.contactModel.number;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Binds the screen from the launch intent and the layout. It runs from onCreate and again from
     * every onResume, so on first launch it executes twice, re-registering listeners and starting
     * the history loader each time. Only JsonSyntaxException is caught here. Anything else, such
     * as missing extras, propagates to the try blocks in onCreate and onResume and skips the rest
     * of the setup.
     */
    public void initViews() {
        try {
            this.dbHelper = new NumberDbHelper(this.getApplicationContext());
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            this.backLabel = extras.getString("fa");
            String str = extras.getString("dataf");
            // A null or empty "dataf" skips decoding and leaves contactModel unchanged, which is
            // null on the first run.
            if (str != null && !str.isEmpty()) {
                // Gson with a TypeToken decodes the extra into a ContactModel; malformed JSON
                // throws JsonSyntaxException, caught at the end of this method, so all view setup
                // below is skipped.
                this.contactModel = new Gson().fromJson(str, (new TypeToken<ContactModel>() {
                }).getType());
                String name = this.contactModel.name;
            }
            TextView textView9 = findViewById(R.id.tv_edit);
            textView9.setVisibility(View.GONE);
            this.rootLayout = findViewById(R.id.relative);
            LinearLayout linearLayout = findViewById(R.id.linear1);
            LinearLayout linearLayout2 = findViewById(R.id.linearaddcontact);
            TextView textView = findViewById(R.id.tv_add_contact_exit);
            this.createContact = findViewById(R.id.tv_create_contact);
            this.showHistoryText = findViewById(R.id.txt_showhistory);
            this.infoImage = findViewById(R.id.img_info);
            this.historyRecycler = findViewById(R.id.rvHistory);
            this.noHistoryText = findViewById(R.id.noHistory);
            this.historyRecycler.setNestedScrollingEnabled(false);

            textView9.setOnClickListener(this);
            findViewById(R.id.im_back).setOnClickListener(this);
            findViewById(R.id.tv_message).setOnClickListener(this);

            findViewById(R.id.tv_add_eme).setOnClickListener(this);
            findViewById(R.id.message).setOnClickListener(this);
            findViewById(R.id.call).setOnClickListener(this);
            findViewById(R.id.video).setOnClickListener(this);
            findViewById(R.id.mail).setOnClickListener(this);
            this.deleteContactText = findViewById(R.id.delete_contact);
            this.deleteContactText.setOnClickListener(this);
            this.saveButton = findViewById(R.id.save);
            this.saveButton.setOnClickListener(this);
            this.emailField = findViewById(R.id.tv_add_mail);
            this.headerText = findViewById(R.id.txtnoheader);
            // The initial save-icon tint follows whether the email field holds text: the default
            // colour when it is empty, the selected colour when it is not.
            if (this.emailField.getText().toString().length() == 0) {
                this.saveButton.setColorFilter(ContextCompat.getColor(this, R.color.c_default), PorterDuff.Mode.SRC_IN);
            } else if (this.emailField.getText().toString().length() != 0) {
                this.saveButton.setColorFilter(ContextCompat.getColor(this, R.color.c_selected), PorterDuff.Mode.SRC_IN);
            }

            findViewById(R.id.share_contact).setOnClickListener(this);
            TextView textView11 = findViewById(R.id.tv_add_fav);
            textView11.setOnClickListener(this);
            this.blockText = findViewById(R.id.tv_block);
            this.blockText.setOnClickListener(this);
            TextView textView12 = findViewById(R.id.tv_back);
            textView12.setText(this.backLabel);
            textView12.setOnClickListener(this);
            ViewModeInfo viewModeInfo = findViewById(R.id.view_mode);
            viewModeInfo.setModeInfoResult(this);
            this.avatarView = findViewById(R.id.av_info);
            this.avatarView.setTextSize(23f);
            this.nameText = findViewById(R.id.tv_name);
            this.mobileText = findViewById(R.id.txtmobile);
            // updateContact fills the name and number text before the layout branch below reads
            // contactModel.name. updateBlockLabel needs blockText, which is bound just above.
            updateContact(this.contactModel);
            updateBlockLabel();
            // An empty name means the number is not a saved contact. The create-contact prompt and
            // placeholder image are shown, and favourite, message, share, delete and the v3, v5
            // and v10 views are hidden. With a name, the contact photo is shown when BitmapUtils
            // finds one for the number; otherwise the AvatarMessage view is shown.
            if (this.contactModel.name.length() == 0) {
                this.createContact.setVisibility(View.VISIBLE);
                this.createContact.setVisibility(View.VISIBLE);
                this.infoImage.setVisibility(View.VISIBLE);
                textView11.setVisibility(View.GONE);
                this.avatarView.setVisibility(View.GONE);
                findViewById(R.id.tv_message).setVisibility(View.GONE);
                findViewById(R.id.v10).setVisibility(View.GONE);
                findViewById(R.id.v5).setVisibility(View.GONE);
                findViewById(R.id.v3).setVisibility(View.GONE);
                findViewById(R.id.share_contact).setVisibility(View.GONE);
                findViewById(R.id.delete_contact).setVisibility(View.GONE);
            } else {
                this.createContact.setVisibility(View.GONE);
                this.infoImage.setVisibility(View.GONE);
                textView11.setVisibility(View.VISIBLE);
                Bitmap bitmapPhoto = BitmapUtils.loadContactPhoto(this.contactModel.number);
                if (bitmapPhoto != null) {
                    this.infoImage.setVisibility(View.VISIBLE);
                    this.infoImage.setImageBitmap(bitmapPhoto);
                    this.avatarView.setVisibility(View.GONE);
                } else {
                    this.avatarView.setVisibility(View.VISIBLE);
                    this.infoImage.setVisibility(View.GONE);
                }
                findViewById(R.id.v10).setVisibility(View.VISIBLE);
                findViewById(R.id.v5).setVisibility(View.VISIBLE);
                findViewById(R.id.v3).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
                findViewById(R.id.share_contact).setVisibility(View.VISIBLE);
                findViewById(R.id.delete_contact).setVisibility(View.VISIBLE);
            }
            // The create-contact button starts the insert flow with request code 100, handled in
            // onActivityResult.
            this.createContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecentInfoActivity.this.addcontact(view);
                }
            });
            ContactModel contactModel = this.contactModel;
            // History loads on a background thread only when there is a number to look up.
            if (contactModel != null && contactModel.number != null) {
                new Thread(new HistoryLoader(this)).start();
            }
            // Opening the full history goes through an interstitial ad. HistoryActivity starts
            // from the ad-close callback and receives the bare number under the "contactModel"
            // extra.
            this.showHistoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view4) {
                    AdManager.showInterstitial(RecentInfoActivity.this, new AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            RecentInfoActivity.this.startActivity(new Intent(RecentInfoActivity.this, HistoryActivity.class).putExtra("contactModel", RecentInfoActivity.this.contactModel.number));
                        }
                    });
                }
            });
            SharedPreferences sharedPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Theme comes from the "dark" flag in the "preferences" file.
            // Both branches return, so nothing after this block runs.
            if (sharedPreferences.getBoolean("dark", false)) {
                // Dark mode tints the cards and action buttons and darkens the root and system
                // bars. Clearing the system UI flags drops the light-status-bar flag, so the
                // status icons are light.
                this.nameText.setTextColor(Color.WHITE);
                this.headerText.setTextColor(Color.WHITE);
                findViewById(R.id.ll_info).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303030")));
                findViewById(R.id.ll_history).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303030")));
                findViewById(R.id.card2).setBackgroundResource(R.drawable.darknative_bg_btn);
                findViewById(R.id.message).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303030")));
                findViewById(R.id.call).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303030")));
                findViewById(R.id.video).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303030")));
                findViewById(R.id.mail).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303030")));
                findViewById(R.id.linear1).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303030")));
                this.rootLayout.setBackgroundColor(Color.parseColor("#212121"));
                this.emailField.setTextColor(Color.WHITE);
                getWindow().setNavigationBarColor(getResources().getColor(R.color.color_divider_dark));
                getWindow().getDecorView().setSystemUiVisibility(0);
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_divider_dark));
                return;
            } else {
                // Light mode restores the light card drawable and the white info tint, and sets
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the status icons are dark on the white bar.
                findViewById(R.id.card2).setBackgroundResource(R.drawable.native_bg_btn);
                findViewById(R.id.ll_info).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
                getWindow().setStatusBarColor(Color.WHITE);
                this.headerText.setTextColor(getResources().getColor(R.color.black));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return;
            }
        } catch (JsonSyntaxException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills the header. With an empty name, the number fills both the name and mobile lines and
     * becomes displayName; otherwise the name and number are shown and the name becomes
     * displayName. The empty-name branch reads this.contactModel rather than the parameter; the
     * only call passes this.contactModel, so the two agree. Any exception, such as from a null
     * model, is printed and leaves the views partly set.
     */
    public final void updateContact(ContactModel contactModel) {
        try {
            if (contactModel.name.length() == 0) {
                this.nameText.setText(this.contactModel.number);
                this.mobileText.setText(this.contactModel.number);
                this.displayName = this.contactModel.number;
            } else {
                this.nameText.setText(contactModel.name);
                this.mobileText.setText(contactModel.number);
                this.displayName = contactModel.name;
            }
            this.avatarView.setAvatar(contactModel.photo, contactModel.name);
            this.contactName = contactModel.name;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system insert-contact screen prefilled with the number. The
     * "finishActivityOnSaveCompleted" extra asks that screen to return once it saves, and request
     * code 100 routes the result to the list refresh and finish in onActivityResult. When no
     * activity handles the intent, a toast is shown instead.
     */
    public void addcontact(View view) {
        try {
            Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            intent.putExtra("phone", this.contactModel.number);
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "not_supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Example: requestCode 1 with resultCode -1 makes both halves false, so the block is
        // skipped. requestCode 4 with resultCode -1 makes the second half true and enters the
        // block.
        if (resultCode != -1 && resultCode != 3 || requestCode != 1) {
            if (resultCode == -1 && requestCode == 4) {
                try {
                    // Guarded because the static MainActivity.instance may be null.
                    if (MainActivity.instance != null) MainActivity.instance.viewPager.setCurrentItem(1, false);
                    if (intent != null && intent.getData() != null) {
                        // The returned data URI names the inserted contact. Its _id is read from
                        // the first row, and the cursor is closed afterwards.
                        Cursor query = getContentResolver().query(intent.getData(), null, null, null, null);
                        if (query != null && query.moveToFirst()) {
                            String id = query.getString(query.getColumnIndex("_id"));
                            Intent intent2 = new Intent("action_add_new");
                            intent2.putExtra("key_update", id);
                            sendBroadcast(intent2);
                        }
                        if (query != null)
                            query.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (resultCode == -1 && requestCode == 100) {
                        RecentRefresher recentRefresher = ListRefreshers.recentRefresher;
                        if (recentRefresher != null)
                            recentRefresher.refresh();

                        HistoryRefresher historyRefresher = ListRefreshers.historyRefresher;
                        if (historyRefresher != null)
                            historyRefresher.refresh();

                        CallLogRefresher callLogRefresher = ListRefreshers.callLogRefresher;
                        if (callLogRefresher != null) {
                            // The call-log refresh passes 2 on this insert path, where the delete
                            // path passes 1.
                            callLogRefresher.refresh(this.contactModel.number, 2);
                        }

                        finish();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.edited) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("isEdited"));
            finish();
            return;
        }
        finish();
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    @Override
    public void onClick(View view) {
        // One handler serves every button and switches on the view id. Most branches return.
        // tv_block breaks out of the switch to reach the block and unblock code after it.
        switch (view.getId()) {
            case R.id.call:
                launchCallOrSms(false);
                return;
            case R.id.delete_contact:
                try {
                    // Deletion runs only while the button text equals the delete_contact string;
                    // with any other text the tap does nothing.
                    if (this.deleteContactText.getText().toString().equals(getString(R.string.delete_contact))) {
                        new ContactOptionsDialog(1, this, new DeleteCallback() {
                            @Override
                            public void onConfirm() {
                                try {
                                    ArrayList<ContentProviderOperation> arrayList = new ArrayList<>();
                                    ContentResolver contentResolver = RecentInfoActivity.this.getContentResolver();
                                    // Deletes in one batch every raw contact whose contact_id is
                                    // the looked-up id. If the lookup returns -1, the selection
                                    // argument is "-1".
                                    arrayList.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI).withSelection("contact_id=?", new String[]{String.valueOf(queryContactId(contentResolver, RecentInfoActivity.this.contactModel.number))}).build());
                                    try {
                                        // Batch failures are only printed; the list refreshes,
                                        // finish and success toast below still run.
                                        contentResolver.applyBatch("com.android.contacts", arrayList);
                                    } catch (RemoteException | OperationApplicationException e2) {
                                        e2.printStackTrace();
                                    }
                                    CallLogRefresher callLogRefresher = ListRefreshers.callLogRefresher;
                                    if (callLogRefresher != null) {
                                        callLogRefresher.refresh(RecentInfoActivity.this.contactModel.number, 1);
                                    }
                                    RecentRefresher recentRefresher = ListRefreshers.recentRefresher;
                                    if (recentRefresher != null) {
                                        recentRefresher.refresh();
                                    }
                                    HistoryRefresher historyRefresher = ListRefreshers.historyRefresher;
                                    if (historyRefresher != null) {
                                        historyRefresher.refresh();
                                    }
                                    RecentInfoActivity.this.finish();
                                    Toast.makeText(RecentInfoActivity.this, "Delete Successfully....", Toast.LENGTH_SHORT).show();
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }).show();
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case R.id.im_back:
                onBackPressed();
                return;
            case R.id.mail:
                Toast.makeText(this, "not support", Toast.LENGTH_SHORT).show();
                return;
            case R.id.message:
                launchCallOrSms(true);
                return;
            case R.id.save:
                try {
                    ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    this.emailField.setCursorVisible(false);
                    // Empty input only prompts for an address, and text that fails
                    // Patterns.EMAIL_ADDRESS gets an error on the field. Only a matching address
                    // reaches the database insert.
                    if (this.emailField.getText().toString().length() == 0) {
                        this.saveButton.setColorFilter(ContextCompat.getColor(this, R.color.c_default), PorterDuff.Mode.SRC_IN);
                        this.emailField.setFocusable(true);
                        Toast.makeText(this, "Enter Mail...", Toast.LENGTH_SHORT).show();
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(this.emailField.getText().toString()).matches()) {
                        this.emailField.setError("Enter correct email");
                        this.emailField.setFocusable(true);
                    } else {
                        // A valid address inserts an EmailCnumber/mailid row into
                        // EmailmynumberTBL and appends the shared emailRecord instance to the
                        // static list.
                        this.emailField.setCursorVisible(false);
                        this.saveButton.setColorFilter(ContextCompat.getColor(this, R.color.c_selected), PorterDuff.Mode.SRC_IN);
                        AccountManager.get(this).getAccountsByType("com.google");
                        EmailRecord emailRecord2 = this.emailRecord;
                        emailRecord2.number = this.contactModel.number;
                        emailRecord2.mail = this.emailField.getText().toString();
                        EmailRecord emailRecord3 = this.emailRecord;
                        Object savedNumber = emailRecord3.number;
                        Object savedMail = emailRecord3.mail;
                        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("EmailCnumber", emailRecord3.number);
                        contentValues.put("mailid", emailRecord3.mail);
                        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so
                        // emailRecords is appended either way.
                        writableDatabase.insert("EmailmynumberTBL", null, contentValues);
                        emailRecords.add(this.emailRecord);
                        this.saveButton.setColorFilter(ContextCompat.getColor(this, R.color.c_selected), PorterDuff.Mode.SRC_IN);
                    }
                    this.saveButton.setColorFilter(ContextCompat.getColor(this, R.color.c_selected), PorterDuff.Mode.SRC_IN);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            case R.id.share_contact:
                try {
                    // Shares the name and number as plain text on two lines through a chooser. For
                    // an unsaved number contactName is empty, so the first line is blank.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Contcat Share");
                    intent.putExtra("android.intent.extra.TEXT", this.contactName + "\n" + this.contactModel.number);
                    startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            case R.id.tv_add_eme:
                Toast.makeText(this, "Not Support", Toast.LENGTH_SHORT).show();
                return;
            case R.id.tv_add_fav:
                try {
                    // An unsaved number (empty name) opens the insert-contact screen with request
                    // code 4 rather than starring anything. A saved contact with a non-empty
                    // number gets a confirmation dialog that sets starred to 1 on its Contacts
                    // row.
                    if (this.contactModel.name.isEmpty()) {
                        Intent intent2 = new Intent("android.intent.action.INSERT");
                        intent2.setType("vnd.android.cursor.dir/contact");
                        intent2.putExtra("phone", this.contactModel.number);
                        intent2.putExtra("finishActivityOnSaveCompleted", true);
                        startActivityForResult(intent2, 4);
                        return;
                    } else if (getApplicationContext() != null && this.contactModel.number.length() != 0) {
                        try {
                            new ContactOptionsDialog(2, this, new AddFavoriteCallback() {
                                @Override
                                public void onConfirm() {
                                    try {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("starred", Integer.valueOf(1));
                                        RecentInfoActivity activity = RecentInfoActivity.this;
                                        long contactId = activity.getContactId(activity.contactModel.number);
                                        // The where clause is built from the looked-up id, so a
                                        // failed lookup gives "_id=-1". The success toast shows
                                        // whatever number of rows was updated.
                                        RecentInfoActivity.this.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=" + contactId, null);
                                        Toast.makeText(RecentInfoActivity.this, "Add to Favourite Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }).show();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        return;
                    } else {
                        Toast.makeText(this, "Contact Empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    break;
                }
            case R.id.tv_back:
                onBackPressed();
                return;
            case R.id.tv_block:
                break;
            case R.id.tv_edit: {
                // Resolves the contact id, then opens the system editor on Contacts.CONTENT_URI
                // plus "/" and that id. Setting edited makes onBackPressed announce the change.
                String contactId = String.valueOf(getContactId(this.contactModel.number));
                try {
                    this.edited = true;
                    Intent intent3 = new Intent("android.intent.action.EDIT");
                    intent3.setDataAndType(Uri.parse(ContactsContract.Contacts.CONTENT_URI + "/" + contactId), "vnd.android.cursor.item/contact");
                    startActivity(intent3);
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            case R.id.tv_message:
                launchCallOrSms(true);
                return;
            case R.id.video:
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                    // The keyboard is hidden only while an input accepts text. getCurrentFocus can
                    // return null, and the outer catch absorbs the resulting exception.
                    if (inputMethodManager.isAcceptingText()) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    // trim removes only leading and trailing whitespace, so spaces inside the
                    // number stay in the link.
                    String url = "https://api.whatsapp.com/send?phone=" + this.contactModel.number.trim();
                    Objects.requireNonNull(url);
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and that throw serves as the install check before the link is opened.
                        getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        Intent intent4 = new Intent("android.intent.action.VIEW");
                        intent4.setData(Uri.parse(url));
                        startActivity(intent4);
                    } catch (PackageManager.NameNotFoundException e3) {
                        Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                        e3.printStackTrace();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            default:
                return;
        }
        try {
            // The current label picks the dialog: the block text opens the block confirmation
            // (type 0), and any other text opens the unblock confirmation (type 4). The label must
            // therefore match the block list, which updateBlockLabel keeps it doing.
            if (this.blockText.getText().toString().equals(getString(R.string.block_this_caller))) {
                try {
                    new ContactOptionsDialog(0, this, new BlockCallback() {
                        @Override
                        public void onConfirm() {
                            try {
                                // substring(0, 3) throws for numbers shorter than three
                                // characters, and the catch then shows "Contact Empty". A number
                                // starting with "+91" is blocked with its spaces removed. Any
                                // other number gets "+91" in front, so "123 456" becomes
                                // "+91123456".
                                String prefix = RecentInfoActivity.this.contactModel.number.substring(0, 3);
                                String number = RecentInfoActivity.this.contactModel.number;
                                if (prefix.equals("+91")) {
                                    String replace = RecentInfoActivity.this.contactModel.number.replace(" ", "");
                                    String originalNumber = RecentInfoActivity.this.contactModel.number;
                                    BlockListManager.block(replace);
                                } else {
                                    BlockListManager.block("+91" + RecentInfoActivity.this.contactModel.number.replace(" ", ""));
                                }
                                try {
                                    // The toast leads with displayName, which is the name or, for
                                    // an unsaved number, the number itself; an empty displayName
                                    // falls back to the raw number.
                                    if (RecentInfoActivity.this.displayName.length() == 0) {
                                        Toast.makeText(RecentInfoActivity.this, RecentInfoActivity.this.contactModel.number + " " + RecentInfoActivity.this.getResources().getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(RecentInfoActivity.this, RecentInfoActivity.this.displayName + " " + RecentInfoActivity.this.getResources().getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                // Recomputes the label from storage, then sets the unblock text
                                // directly, so the button shows it whatever the lookup found.
                                RecentInfoActivity.this.updateBlockLabel();
                                RecentInfoActivity.this.blockText.setText(R.string.unblock_this_caller);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                Toast.makeText(RecentInfoActivity.this, "Contact Empty", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(this, "Contact Empty", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            new ContactOptionsDialog(4, this, new UnblockCallback() {
                @Override
                public void onConfirm() {
                    String prefix = RecentInfoActivity.this.contactModel.number.substring(0, 3);
                    String number = RecentInfoActivity.this.contactModel.number;
                    // A +91 number is passed unchanged, spaces included. Any other number is
                    // passed with +91 in front and its spaces removed.
                    if (prefix.equals("+91")) {
                        BlockListManager.unblock(RecentInfoActivity.this, RecentInfoActivity.this.contactModel.number);
                    } else {
                        BlockListManager.unblock(RecentInfoActivity.this, "+91" + RecentInfoActivity.this.contactModel.number.replace(" ", ""));
                    }
                    // As after blocking, the label is recomputed and then set directly to the
                    // block text.
                    Toast.makeText(RecentInfoActivity.this, "Unblock Successfully...", Toast.LENGTH_SHORT).show();
                    RecentInfoActivity.this.updateBlockLabel();
                    RecentInfoActivity.this.blockText.setText(R.string.block_this_caller);
                }
            }).show();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
        getWindow().setStatusBarColor(Color.WHITE);
        setContentView(R.layout.fragment_recentinfo);
        RecentInfoPresenter recentinfoPresenter = new RecentInfoPresenter(this);
        this.presenter = recentinfoPresenter;
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 102);
        try {
            ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
            shimmerFrameLayout.startShimmer();

            AdManager.loadNativeAdSecondary(this, findViewById(R.id.my_template),
                    findViewById(R.id.ad_rl),
                    findViewById(R.id.bannerimg),
                    findViewById(R.id.framcustom),
                    shimmerFrameLayout);
            this.edited = false;
            initViews();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            initViews();
            // Keeps the keyboard closed when the
            // screen returns with focus on the email field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}

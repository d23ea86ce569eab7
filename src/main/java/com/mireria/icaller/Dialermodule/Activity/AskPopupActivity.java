/*
 * Shows a post-call popup for the number passed in the launching intent: it fills in the caller's
 * name, avatar, call type and current time, loads a native ad, and attaches listener classes to
 * the action cards and tabs. onCreate looks up the display name through the contacts provider,
 * then shows a photo, a first-letter avatar or a default avatar. Quick-reply texts come from
 * PrefsStore through setupMessages. The adapter's callback reaches onItemRemoved, which opens an
 * SMS composer for the static phoneNumber. While it exists, the activity is registered in
 * CallManager.askPopupActivity; onStop clears that reference and finishes the activity.
 */
package com.mireria.icaller.Dialermodule.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MessageAndFavoriteAdapter;
import adapters.MessageRemoveListener;

import app.ads.AdManager;

import animation.ViewAnimator;

import app.calls.ActivityInitializer;
import app.calls.CallManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.Dialermodule.utils.CircleRippleView;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import app.util.BitmapUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.motion.InterpolatorConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.contacts.ContactResolver;

import app.calls2.FinishClickListener;
import app.calls2.LaunchMainClickListener;
import app.calls2.PopupActionClickListener;
import app.calls2.ShowFirstTabClickListener;
import app.calls2.ShowSecondTabClickListener;

import app.ui2.PrefsStore;

import app.call.ui.CallUiTask;

public class AskPopupActivity extends AppCompatActivity implements View.OnClickListener, MessageRemoveListener {
    /**
     * Static, so it holds the number given to the most recently created popup; onItemRemoved and
     * onClick read it rather than an instance copy.
     */
    public static String phoneNumber;
    public MaterialCardView addContactBtn, blockBtn, smsBtn, callBtn;
    public AppCompatTextView durationText, letterText, timeText, typeText;
    public String callType = "";
    public String contactName;
    public CircleImageView userImage;
    public TextView nameText;
    public ContactResolver contactResolver;

    public LinearLayoutCompat summaryMainLayout, messageContainer, summaryLayout, messageLayout;
    public RecyclerView messageList;
    public AppCompatTextView totalSummaryText;
    /**
     * Raw list of reply strings filled by setupMessages; onItemRemoved casts its elements back to
     * String by adapter position.
     */
    public ArrayList responses;
    public PercentRelativeLayout summaryRelLayout;

    /**
     * Pads only values below ten: 7 gives "07" and 12 gives "12", while a negative such as -5
     * gives "0-5".
     */
    public static String twoDigits(long value) {
        if (value >= 10) {
            return String.valueOf(value);
        }
        return "0" + value;
    }

    public static void formatDuration(long start, long end) {
        // Each unit is divided from the full elapsed span, so minutes and seconds are reduced mod
        // 60 at the calls and hours wraps at 24. Example: start 0 and end 3725000 ms give seconds
        // 3725, minutes 62 and hours 1, so the padded parts are "02" and "05".
        long elapsed = end - start;
        long seconds = elapsed / 1000;
        long minutes = elapsed / 60000;
        long hours = elapsed / 3600000 % 24;
        if (hours > 0) {
            twoDigits(0);
            twoDigits(minutes % 60);
            twoDigits(seconds % 60);
            return;
        }
        twoDigits(minutes % 60);
        twoDigits(seconds % 60);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInitializer.init(this, App.appInstance.getSelectedLanguage());
        setContentView(R.layout.activity_ask_popup_new);
        getWindow().setStatusBarColor(Color.parseColor("#BEBFC3"));
        this.nameText = (TextView) findViewById(R.id.txtName);

        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        // The shimmer starts before the ad request and this class never stops it, so the shimmer
        // view goes to AdManager.loadNativeAd along with the template and the fallback ad views.
        shimmerFrameLayout.startShimmer();
        TemplateView adTemplate = findViewById(R.id.my_template);

        RelativeLayout adLayout = findViewById(R.id.ad_rl);
        TextView adText = findViewById(R.id.bannerimg);
        FrameLayout customAdLayout = findViewById(R.id.framcustom);

        AdManager.loadNativeAd(this, adTemplate, adLayout, adText, customAdLayout, shimmerFrameLayout);

        this.contactResolver = new ContactResolver(this);
        try {
            // setShowWhenLocked and setTurnScreenOn exist only from API 27, while the window flag
            // below is added on every version; any failure is logged and the popup still builds.
            if (Build.VERSION.SDK_INT >= 27) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            }
            getWindow().addFlags(524288);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CircleRippleView circleRippleView = (CircleRippleView) findViewById(R.id.circleRippleView);
        this.summaryMainLayout = (LinearLayoutCompat) findViewById(R.id.linSummaryMain);
        this.messageContainer = (LinearLayoutCompat) findViewById(R.id.ll_message);
        this.totalSummaryText = (AppCompatTextView) findViewById(R.id.tvTotalSummary);
        this.messageList = (RecyclerView) findViewById(R.id.rcvMessage);
        this.summaryRelLayout = (PercentRelativeLayout) findViewById(R.id.relSummary);
        this.summaryLayout = (LinearLayoutCompat) findViewById(R.id.linSummary);
        this.messageLayout = (LinearLayoutCompat) findViewById(R.id.linMessage);
        this.typeText = (AppCompatTextView) findViewById(R.id.type_name);
        this.userImage = (CircleImageView) findViewById(R.id.user_img);
        this.timeText = (AppCompatTextView) findViewById(R.id.tvTime);
        this.letterText = (AppCompatTextView) findViewById(R.id.txtLetter);
        this.durationText = (AppCompatTextView) findViewById(R.id.tvDuration);
        this.blockBtn = (MaterialCardView) findViewById(R.id.blockBtn);
        this.smsBtn = (MaterialCardView) findViewById(R.id.smsBtn);
        this.callBtn = (MaterialCardView) findViewById(R.id.callBtn);
        MaterialCardView addContactView = (MaterialCardView) findViewById(R.id.addcontact_btn);
        this.addContactBtn = addContactView;
        try {
            // All four action cards share one ViewAnimator and one PopupActionClickListener; an
            // exception here is swallowed, which leaves the cards without press animation or click
            // handling while the rest of onCreate continues.
            View[] views = {this.blockBtn, this.addContactBtn, this.smsBtn, this.callBtn};
            ViewAnimator viewAnimator = new ViewAnimator(views);
            viewAnimator.applyScale();
            viewAnimator.applyPushDuration();
            viewAnimator.applyReleaseDuration();
            viewAnimator.setPushInterpolator(InterpolatorConstants.accelerateDecelerate);
            viewAnimator.setReleaseInterpolator(InterpolatorConstants.accelerateDecelerate);
            viewAnimator.setOnClickListener(new PopupActionClickListener(this));
        } catch (Exception e) {
        }
        try {
            // Reads the intent extras "number", "CallType", "StartTime" and "EndTime"; a missing
            // long extra falls back to 0.
            phoneNumber = getIntent().getStringExtra("number");
            this.callType = getIntent().getStringExtra("CallType");
            // "hh" is a 12-hour clock with no AM/PM marker, so 14:05 shows as "02:05". This is the
            // time the popup opens, not the time the call started.
            String timeString = (String) new SimpleDateFormat("hh:mm").format(Calendar.getInstance().getTime()).toString();
            formatDuration(getIntent().getLongExtra("StartTime", 0), getIntent().getLongExtra("EndTime", 0));
            getIntent().getLongExtra("EndTime", 0);
            this.timeText.setText(timeString);
            this.typeText.setText(String.valueOf(this.callType));
            TextView textView = (TextView) findViewById(R.id.number_tv);
            if (phoneNumber != null) {
                textView.setText(phoneNumber);
                String displayName = null;
                // PhoneLookup matches the URI-encoded number against contacts, and only the first
                // row's display_name is used. contactName stays null when nothing matches or the
                // cursor is null.
                Cursor cursor = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[]{"display_name"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                    }
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
                this.contactName = displayName;
            }
            Bitmap loadContactPhoto = BitmapUtils.loadContactPhoto(phoneNumber);
            try {
                // CallUiTask runs on its own thread and setupMessages fills the reply list. Both
                // sit in a try whose exceptions are dropped, so the avatar setup below still runs.
                new Thread(new CallUiTask(9, this)).start();
                setupMessages();
            } catch (Exception e) {
            }
            // Handles three avatar cases. A contact photo shows the image. With no photo but a
            // known name, the first letter and the summary tab are shown. With no name, the text
            // reads "unknown", the summary tab is hidden with INVISIBLE so it keeps its space, and
            // the image view stays.
            if (loadContactPhoto != null) {
                this.userImage.setVisibility(View.VISIBLE);
                this.userImage.setImageBitmap(loadContactPhoto);
                this.letterText.setVisibility(View.GONE);
                // With a photo, the name text is set only for a non-empty name; otherwise it keeps
                // whatever the layout provides.
                if (this.contactName != null && this.contactName.length() != 0) {
                    String name = this.contactName;
                    if (name != null) {
                        this.nameText.setText(name);
                    }
                }
            } else {
                this.userImage.setVisibility(View.VISIBLE);
                this.letterText.setVisibility(View.GONE);
                this.addContactBtn.setVisibility(View.VISIBLE);
                if (this.contactName != null) {
                    String firstLetter = "" + this.contactName.substring(0, 1);
                    this.letterText.setVisibility(View.VISIBLE);
                    this.nameText.setText(this.contactName);
                    this.letterText.setText(firstLetter);
                    this.userImage.setVisibility(View.GONE);
                    this.summaryRelLayout.setVisibility(View.VISIBLE);
                } else {
                    this.nameText.setText("unknown");
                    this.summaryRelLayout.setVisibility(View.INVISIBLE);
                    this.letterText.setVisibility(View.GONE);
                    this.userImage.setVisibility(View.VISIBLE);
                    this.addContactBtn.setVisibility(View.VISIBLE);
                }
            }
            // Lets CallManager reach this popup while it exists; onStop sets the reference back to
            // null.
            CallManager.askPopupActivity = this;

            // These listeners are attached last in the try, so an exception anywhere earlier in it
            // leaves the close, back and tab views without handlers.
            findViewById(R.id.close_btn).setOnClickListener(new FinishClickListener(this));
            findViewById(R.id.ivback).setOnClickListener(new LaunchMainClickListener(this));
            this.summaryLayout.setOnClickListener(new ShowFirstTabClickListener(this));
            this.messageLayout.setOnClickListener(new ShowSecondTabClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The reference is cleared before finishing so CallManager holds no stopped popup. Because
        // the activity finishes in onStop, the popup does not come back once it is hidden or sent
        // to the background.
        CallManager.askPopupActivity = null;
        finish();
    }

    /**
     * Loads the saved replies, and when the store is empty seeds four default strings and saves
     * them so later loads return the same list. Any failure leaves the RecyclerView without an
     * adapter.
     */
    public final void setupMessages() {
        try {
            PrefsStore prefsStore = new PrefsStore(this);
            this.responses = prefsStore.getList();
            if (this.responses.size() <= 0) {
                this.responses.add(getString(R.string.response1));
                this.responses.add(getString(R.string.response2));
                this.responses.add(getString(R.string.response3));
                this.responses.add(getString(R.string.response4));
                prefsStore.saveList(this.responses);
            }
            try {
                // Mode 1 is passed to the shared adapter, and setting the listener sends the
                // adapter's position callback to onItemRemoved.
                MessageAndFavoriteAdapter messageAdapter = new MessageAndFavoriteAdapter(this, this.responses, 1);
                messageAdapter.listener = this;
                this.messageList.setAdapter(messageAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onItemRemoved(int position) {
        try {
            String response = (String) this.responses.get(position);
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("sms:" + phoneNumber));
            intent.putExtra("sms_body", response);
            // resolveActivity returns null when no app handles SENDTO for sms, and a toast is
            // shown instead of starting the activity.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "No messaging app found.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the add-contact card is handled here, and it opens a WhatsApp chat for the number
        // rather than a contact editor.
        if (view.getId() == R.id.addcontact_btn) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                if (inputMethodManager.isAcceptingText()) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                String url = "https://api.whatsapp.com/send?phone=" + phoneNumber;
                url.toString();
                try {
                    // getPackageInfo throws NameNotFoundException when the WhatsApp package is
                    // absent, and that exception is what selects the not-installed toast.
                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

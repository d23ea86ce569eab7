/*
 * Shows call history for the contact passed in the "contactModel" extra, loaded on a separate
 * thread through a UiTask, with an adaptive banner ad below. A ContactEventReceiver listens for
 * "isClear" broadcasts from onCreate until onDestroy. A back press first leaves a detail view and
 * reloads the history, and only finishes the activity when no detail is showing. Background, title
 * and system bar colors follow DarkModeChecker.
 */
package com.mireria.icaller.fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CallLogDetailsAdapter;

import app.ads.AdManager;

import com.mireria.icaller.R;

import app.dialpad.HistoryBackClickListener;
import app.dialpad.HistorySelectClickListener;
import app.dialpad.UiTask;

import java.util.ArrayList;

import app.contacts.ContactResolver;

import theme.DarkModeChecker;

public class HistoryActivity extends AppCompatActivity {
    public AppCompatImageView deleteButton;
    /**
     * While true, onBackPressed returns to the history list instead of finishing.
     */
    public boolean showingDetail = false;
    public RelativeLayout mainLayout;
    public RecyclerView callLogList;
    public CallLogDetailsAdapter historyAdapter;
    public ContactResolver contactResolver;
    public AppCompatTextView titleView, noFoundView;
    public ArrayList detailItems = new ArrayList();
    public String contactModelExtra;
    public ArrayList items = new ArrayList();
    public ContactEventReceiver clearReceiver;
    public FrameLayout bannerContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        mainLayout = findViewById(R.id.relmain);
        // Without this extra, no history is loaded here or on back.
        contactModelExtra = getIntent().getStringExtra("contactModel");
        findViewById(R.id.ivBack).setOnClickListener(new HistoryBackClickListener(this));

        deleteButton = findViewById(R.id.ivDelete);
        deleteButton.setOnClickListener(new HistorySelectClickListener(this));

        titleView = findViewById(R.id.tvTitle);
        noFoundView = findViewById(R.id.tvNoFound);
        callLogList = findViewById(R.id.rVCallLog);
        contactResolver = new ContactResolver(this);

        if (contactModelExtra != null) loadHistory();

        if (clearReceiver == null) clearReceiver = new ContactEventReceiver(1, this);
        // Registered for the activity's whole life and removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(clearReceiver, new IntentFilter("isClear"));

        if (new DarkModeChecker(this).isDarkMode()) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.blckbg));
            titleView.setTextColor(getColor(R.color.white));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_divider_dark));
            // Clearing the flags drops the light-status-bar flag, so status icons are drawn light
            // on the dark bar.
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_divider_dark));
        } else {
            titleView.setTextColor(getColor(R.color.black));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
            getWindow().setStatusBarColor(Color.WHITE);
            // Dark status icons to contrast with the white status bar set just above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        bannerContainer = findViewById(R.id.banner_container);
        adView = new AdView(this);
        adView.setAdUnitId(AdManager.bannerUnitId);
        bannerContainer.addView(adView);

        Display mDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics mOutMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mOutMetrics);

        float mDensity = mOutMetrics.density;
        float mAdWidthPixels = mOutMetrics.widthPixels;
        // Adaptive banners take a width in dp, which is pixels divided by density: 1080 px at
        // density 2.75 gives 392.7, cast to 392.
        float mAdWidth = mAdWidthPixels / mDensity;

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) mAdWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public final void loadHistory() {
        // Keeps the load off the main thread, starting a new thread on each call.
        new Thread(new UiTask(3, this)).start();
    }

    @Override
    public final void onBackPressed() {
        if (showingDetail) {
            titleView.setText(getString(R.string.title_history));
            showingDetail = false;
            // A new list replaces the detail items before the history is loaded again.
            items = new ArrayList();
            if (contactModelExtra != null) loadHistory();
        } else finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner follows the AdView lifecycle: paused in onPause, resumed in onResume and
        // destroyed here.
        if (adView != null) adView.destroy();
        try {
            if (clearReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(clearReceiver);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}

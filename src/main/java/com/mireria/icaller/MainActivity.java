/*
 * Hosts the main screen: a five-page ViewPager2 with swiping disabled, a bottom bar and an
 * adaptive banner ad, with the pages and the activity held in static fields. App.adLoadCount
 * chooses the opening page and the matching bottom-bar entry, and an incoming tel: link forces it
 * to 2. Each resume sends the user to PermissionDefaultDialer while the app is not the default
 * dialer. Between onStart and onStop, an install-state listener is registered for in-app updates.
 * The banner view is paused, resumed and destroyed with the activity.
 */
package com.mireria.icaller;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.play.core.review.ReviewManager;

import app.ads.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.custom.ViewContactMode;
import com.mireria.icaller.fragment.ContactFragment;

import host.MainHost;

import java.util.Objects;

import app.ui2.MainActivityListener;
import app.ui2.MainAdListener;
import ui.MainPagerAdapter;

import callbacks.LifecycleCallback;

import app.dialpad.DialpadFragment;
import app.dialpad.FavoritesFragment;
import app.dialpad.SettingsFragment;

import app.calls.ActivityInitializer;

import dialer.DefaultDialerChecker;

import install.InstallClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pager.MainPageCallback;

import history.HistoryFragment;

import theme.DarkModeChecker;

import updates.UpdateSuccessListener;

public class MainActivity extends AppCompatActivity implements MainHost {
    /**
     * These static fields are overwritten by each onCreate and never cleared in this class, so
     * they refer to the most recently created activity and its pages.
     */
    public static ContactFragment contactFragment;
    public static SettingsFragment settingsFragment;
    public static HistoryFragment historyFragment;
    public static FavoritesFragment favoritesFragment;
    /**
     * Holds the bottom-bar number of the current tab, which runs one higher than the pager index
     * in the branches below (tab 2 is page 1, tab 4 is page 3).
     */
    public static int currentTab = 3;
    /**
     * Holds the number taken from a tel: link, already URI-decoded, and stays empty when the
     * activity was not opened with one.
     */
    public static String pendingPhoneNumber = "";
    public static MainActivity instance;
    public static MainPagerAdapter pagerAdapter;
    public RelativeLayout mainLayout;
    public boolean exitPending;
    public ViewPager2 viewPager;
    public FrameLayout bannerAdContainer;
    public ShimmerFrameLayout bannerShimmer;
    public AdView adView;
    public ReviewManager reviewManager;
    public ViewContactMode bottomBar;
    public AppUpdateManager appUpdateManager;
    /**
     * A single instance lives for the activity's whole lifetime, so onStop unregisters the same
     * object that onStart registered.
     */
    public final MainActivityListener installStateListener = new MainActivityListener(this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInitializer.applyLanguage(this, App.appInstance.getSelectedLanguage());
        setContentView(R.layout.activity_main);
        instance = this;
        mainLayout = findViewById(R.id.rl_main);
        bottomBar = findViewById(R.id.view_bottom);
        bottomBar.setBottomMode(this);
        viewPager = findViewById(R.id.viewPager);
        // Page order fixes the indices used below: 0 favorites, 1 history, 2 contacts, 3 dialpad,
        // 4 settings. Any exception here is swallowed, which can leave the pager without an
        // adapter and some static fragments unset.
        try {
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle());
            favoritesFragment = new FavoritesFragment();
            historyFragment = new HistoryFragment();
            contactFragment = new ContactFragment();
            settingsFragment = new SettingsFragment();
            pagerAdapter.items.add(favoritesFragment);
            pagerAdapter.items.add(historyFragment);
            pagerAdapter.items.add(contactFragment);
            pagerAdapter.items.add(new DialpadFragment());
            pagerAdapter.items.add(settingsFragment);
            viewPager.setAdapter(pagerAdapter);
            // With user swiping off, pages change only through setCurrentItem calls, such as the
            // ones below or from other code.
            viewPager.setUserInputEnabled(false);
        } catch (Exception e) {
        }
        viewPager.setOffscreenPageLimit(viewPager.getChildCount());
        viewPager.registerOnPageChangeCallback(new MainPageCallback(2, this));
        bannerAdContainer = findViewById(R.id.banner_container);
        bannerShimmer = findViewById(R.id.shimmer_view_container);
        bannerShimmer.startShimmer();
        adView = new AdView(this);
        adView.setAdUnitId(AdManager.bannerUnitId);
        adView.setAdListener(new MainAdListener(this));
        bannerAdContainer.addView(adView);
        // Adaptive banner sized to the screen width in dp
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp for the adaptive size, for example 1080 px
        // at density 2.625 gives 411 after the int cast truncates 411.43.
        int adWidth = (int) (outMetrics.widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // AdView needs its size set before loadAd, so this has to stay ahead of the request.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        try {
            Uri uri = getIntent().getData();
            // Only a URI whose text contains "tel:" is used. The prefix is stripped and the rest
            // decoded, so "tel:555%200100" stores "555 0100". Setting adLoadCount to 2 then opens
            // the dialpad.
            if (Objects.nonNull(uri) && uri.toString().contains("tel:")) {
                pendingPhoneNumber = Uri.decode(uri.toString().replace("tel:", ""));
                App.adLoadCount = 2;
                uri.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A value of 1 opens history (page 1, tab 2) and a value of 2 opens the dialpad (page 3,
        // tab 4). Any other value leaves the pager on its first page and currentTab unchanged.
        if (App.adLoadCount == 1) {
            bottomBar.updateSelection(2);
            new DarkModeChecker(getApplicationContext()).setMode(2);
            MainActivity.currentTab = 2;
            viewPager.setCurrentItem(1, false);
        } else if (App.adLoadCount == 2) {
            bottomBar.updateSelection(4);
            new DarkModeChecker(getApplicationContext()).setMode(4);
            MainActivity.currentTab = 4;
            viewPager.setCurrentItem(3, false);
            // A result of 0 is PackageManager.PERMISSION_GRANTED, so call-log history is loaded
            // only when that permission is held and the history fragment was created.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG") == 0 && MainActivity.historyFragment != null) {
                MainActivity.historyFragment.loadData();
            }
        }
        // Registering with this activity as the owner ties the back callback to its lifecycle, so
        // the callback is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new LifecycleCallback(1, this, true));
        if (new DarkModeChecker(this).isDarkMode()) {
            mainLayout.setBackgroundColor(getColor(R.color.blckbg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getColor(R.color.blckbg));
        } else {
            mainLayout.setBackgroundColor(Color.WHITE);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // The check runs on every resume, including the return from PermissionDefaultDialer, so
        // the user is sent back there until the app becomes the default dialer.
        if (!DefaultDialerChecker.isDefaultDialer(getApplicationContext())) {
            Intent intent = new Intent(this, PermissionDefaultDialer.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Create the update manager once and check for an available app update
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        appUpdateManager = manager;
        // onStop removes what this adds.
        manager.registerListener(this.installStateListener);
        // The update info arrives asynchronously. UpdateSuccessListener is attached only for
        // success, so a failed lookup is silently ignored here.
        Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
        UpdateSuccessListener install_pendingResultPromise = new UpdateSuccessListener(22, this);
        task.addOnSuccessListener(install_pendingResultPromise);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null check covers onStop running when onStart has not yet assigned the manager.
        if (this.appUpdateManager != null) {
            this.appUpdateManager.unregisterListener(this.installStateListener);
        }
    }

    public final void showUpdateSnackbar() {
        int color;
        // With indefinite length, the snackbar stays on rl_main until its Install action is used
        // or it is dismissed.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_main), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new InstallClickListener(3, this));
        color = getResources().getColor(R.color.c_selected);
        snackbar.setActionTextColor(color);
        snackbar.show();

    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }
}

/*
 * Entry screen: it shows a splash, clears cached ad references, shows an ad through the shared
 * ActionCallback and then routes the user. routeToNextScreen sends first-time users to
 * StartUpActivity, users where the app is not the default dialer to PermissionDefaultDialer, and
 * users missing any of four call and contact permissions to Permission_Activity, finishing the
 * splash in each case. Only when every check passes does it subscribe to a CallLogHelper load
 * instead of starting an activity.
 */
package com.mireria.icaller;

import app.ads.AdManager;
import app.ads.UserPrefs;
import app.calllog.CallLogHelper;
import app.dispatch.CallbackAdapter;
import app.fab.MultiTaskCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.adsworld.AppOpenManager;

import compat.PermissionCompat;

import listeners.AdDismissListener;

import java.util.concurrent.atomic.AtomicBoolean;

import dialer.DefaultDialerChecker;

import holder.ActionCallback;

import androidx.core.splashscreen.SplashScreen;

public class ActivitySplash extends AppCompatActivity {
    public final AtomicBoolean navigationDone = new AtomicBoolean(false);
    public ActionCallback actionCallback;

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // API 31 and below use the layout. Newer versions show the system splash screen, kept
            // on screen by MultiTaskCallback.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                setContentView(R.layout.activity_splash);
            } else {
                SplashScreen splashDialog = SplashScreen.installSplashScreen(this);
                splashDialog.setKeepOnScreenCondition(new MultiTaskCallback(14, this));
            }

            try {
                // Reset cached ad references
                AdManager.interstitialAd = null;
                AppOpenManager.appOpenAd = null;

                Context context = getApplicationContext();

                // The shared instance is built with the application context rather than this
                // activity, so the static field does not keep the activity alive.
                if (ActionCallback.instance == null) {
                    ActionCallback.instance = new ActionCallback(context);
                }

                actionCallback = ActionCallback.instance;

                // routeToNextScreen runs as soon as show returns; it does not wait for
                // AdDismissListener.
                actionCallback.show(this, new AdDismissListener(21, this));
                routeToNextScreen();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void routeToNextScreen() {
        try {
            UserPrefs userPrefs = new UserPrefs(getApplicationContext());
            String firstRunKey = userPrefs.firstTimeKey;
            SharedPreferences preferences = userPrefs.prefs;

            // The first-run flag defaults to true, so a missing preference counts as a first run
            // and goes to StartUpActivity.
            if (!preferences.getBoolean(firstRunKey, true)) {
                if (DefaultDialerChecker.isDefaultDialer(App.instance)) {
                    boolean hasCallLog = PermissionCompat.checkSelfPermission(this, android.Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
                    boolean hasWriteCallLog = PermissionCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
                    boolean hasWriteContacts = PermissionCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                    boolean hasPhoneState = PermissionCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                    // Call logs are loaded only when all four permissions are granted. If any is
                    // missing, the permission screen asks for them.
                    if (hasCallLog && hasWriteCallLog && hasWriteContacts && hasPhoneState) {
                        CallLogHelper logHelper = new CallLogHelper(this);
                        // This branch neither starts an activity nor finishes the splash; what
                        // follows the load is left to the CallbackAdapter.
                        logHelper.subscribe(new CallbackAdapter(18, this));
                    } else {
                        startActivity(new Intent(this, Permission_Activity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, PermissionDefaultDialer.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, StartUpActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

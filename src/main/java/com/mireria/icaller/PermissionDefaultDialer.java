/*
 * Shown while the app is not the default dialer, it wires the button to PermissionClickListener
 * and registers an activity-result callback. It moves on to MainActivity when request 320 returns
 * RESULT_OK. For permission request 200 it checks a list of call and contact permissions through
 * Dexter that grows with the API level. handlePermissionReport then shows a settings dialog, opens
 * the main screen, or does both or neither.
 */
package com.mireria.icaller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.fragment.ContactFragment;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import app.ui2.PermissionClickListener;
import ui.PermissionDialogClickListener;
import app.ui2.PermissionsResultListener;

import service.CallServiceHolder;

public class PermissionDefaultDialer extends AppCompatActivity {

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request 320 with RESULT_OK continues. Any other result leaves the user on this
        // screen.
        if ((i == 320) && (i2 == RESULT_OK)) {
            launchMainActivity();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.fragment_callscreenfourth_layout);
        stopService(new Intent(this, ContactFragment.class));
        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state, which is why it runs in onCreate.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallServiceHolder(14, this));
        findViewById(R.id.btnDo).setOnClickListener(new PermissionClickListener(this));
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 200 is handled. ANSWER_PHONE_CALLS is added from API 26 and
        // POST_NOTIFICATIONS from API 33, the levels where those permissions exist, and each
        // branch passes its own mode number to the listener.
        if (i == 200) {
            int i2 = Build.VERSION.SDK_INT;
            if (i2 >= 33) {
                Dexter.withContext(this).withPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_CALL_LOG", "android.permission.ANSWER_PHONE_CALLS", "android.permission.POST_NOTIFICATIONS").withListener(new PermissionsResultListener(this, 0)).check();
            } else if (i2 >= 26) {
                Dexter.withContext(this).withPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_CALL_LOG", "android.permission.ANSWER_PHONE_CALLS").withListener(new PermissionsResultListener(this, 1)).check();
            } else {
                Dexter.withContext(this).withPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_CALL_LOG").withListener(new PermissionsResultListener(this, 2)).check();
            }
        }
    }

    public final void launchMainActivity() {
        AdManager.adShowing = true;
        // Setting adLoadCount to 2 makes MainActivity open on the dialpad page.
        App.adLoadCount = 2;
        // CLEAR_TASK with NEW_TASK replaces the whole task with MainActivity, so Back cannot
        // return to this screen.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
    }
    /**
     * The two checks are independent. A permanently denied permission shows a dialog offering app
     * settings, and all granted opens the main screen. Permissions denied without "permanently"
     * leave the user on this screen with no dialog.
     */
    public static void handlePermissionReport(PermissionDefaultDialer dialer, MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(dialer);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            PermissionDialogClickListener showSettings = new PermissionDialogClickListener(dialer, 0);
            builder.setPositiveButton("GOTO SETTINGS", showSettings);
            PermissionDialogClickListener cancelSettings = new PermissionDialogClickListener(dialer, 1);
            builder.setNegativeButton("Cancel", cancelSettings);
            builder.create().show();
        }
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            dialer.launchMainActivity();
        }
    }
}

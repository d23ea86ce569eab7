/*
 * Screen that toggles a flash setting and seeds the timing preferences that belong to it. onCreate
 * asks for camera and phone-state permissions, then sets the switch from ContactResolver's
 * led_flash value and the switch image from PrefsStore's flash flag. It fills in missing timing
 * defaults in the default SharedPreferences through initDefaultValues. Theme colours are applied
 * last, outside the setup try block, whatever happened inside it.
 */
package com.mireria.icaller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.mireria.icaller.adsworld.App;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.contacts.ContactResolver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionState;

import app.calls.ActivityInitializer;

import theme.DarkModeChecker;

import app.ui2.CompoundCheckListener;
import app.ui2.FlashToggleListener;
import app.ui2.PrefsStore;

public class FlashOnActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Default shared preferences, written only through editor, with a commit after each change.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Separate store whose flash flag decides which switch image is shown.
     */
    public PrefsStore flashStore;
    public SwitchCompat sw_flsh;
    public AppCompatImageView img_switch;
    public LinearLayoutCompat left_ll;
    public RelativeLayout relative_;
    public TextView txtBack;

    /**
     * Only the left_ll view is handled; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_ll) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // Only the permissions not yet granted are requested, under code 1232. When all are
            // granted, no dialog appears.
            String[] perms = {"android.permission.CAMERA",
                    "android.permission.READ_PHONE_STATE"};

            int permsRequestCode = 1232;

        List<String> permissionsNeeded = new ArrayList<String>();



        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(FlashOnActivity.this, perm) != PackageManager.PERMISSION_GRANTED){
                permissionsNeeded.add(perm);
            }
        }
        if (!permissionsNeeded.isEmpty()){
            ActivityCompat.requestPermissions(this,permissionsNeeded.toArray(new String[permissionsNeeded.size()]),permsRequestCode);
        }
        try {
            ActivityInitializer.applyLanguage(this, App.appInstance.getSelectedLanguage());
            setContentView(R.layout.activity_flash_on);
            prefs = PreferenceManager.getDefaultSharedPreferences(FlashOnActivity.this);
            editor = prefs.edit();
            // PermissionState.instance is a shared static holder created on first use. Once
            // permissionsGranted is true, later launches skip this check entirely.
            if (PermissionState.instance == null) {
                PermissionState.instance = new PermissionState();
            }
            if (!PermissionState.instance.permissionsGranted) {
                // The flag is set only when all three permissions are granted. Otherwise it is set
                // to false, and CAMERA, READ_PHONE_STATE and INTERNET are requested together under
                // code 1, which can follow the request above within the same onCreate.
                if (FlashOnActivity.this.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED &&
                        FlashOnActivity.this.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED &&
                        FlashOnActivity.this.checkSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionState.instance == null) {
                        PermissionState.instance = new PermissionState();
                    }
                    PermissionState.instance.permissionsGranted = true;
                } else {
                    if (PermissionState.instance == null) {
                        PermissionState.instance = new PermissionState();
                    }
                    PermissionState.instance.permissionsGranted = false;
                    ActivityCompat.requestPermissions(FlashOnActivity.this, new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.INTERNET"}, 1);

                }
            }


            img_switch = findViewById(R.id.imgSwitch);

            left_ll = findViewById(R.id.left_ll);
            relative_ = findViewById(R.id.relative);
            txtBack = findViewById(R.id.txtBack);
            left_ll.setOnClickListener(this);
            sw_flsh = findViewById(R.id.flash_switch);
            // The switch state is set before its listener is attached, so this initial setChecked
            // does not fire CompoundCheckListener.
            sw_flsh.setChecked(ContactResolver.getInstance().getBoolean("led_flash"));
            sw_flsh.setOnCheckedChangeListener(new CompoundCheckListener(this,0));

            if (prefs.getBoolean("SW_CALL_OFF_ON", false)) {
                editor.putBoolean("SW_CALL_OFF_ON", true);
                editor.commit();
            }
            if (prefs.getBoolean("SW_OUTGOING_OFF_ON", false)) {
                editor.putBoolean("SW_OUTGOING_OFF_ON", true);
                editor.commit();
            }
            // Runs only after prefs and editor are assigned, because initDefaultValues uses both.
            initDefaultValues();

            try {
                PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(),
                        PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    getPackageName();
                    Base64.encodeToString(md.digest(), Base64.DEFAULT);
                }
            } catch (PackageManager.NameNotFoundException e) {

            } catch (NoSuchAlgorithmException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Card taps go to FlashToggleListener. The image below shows the PrefsStore flash
            // flag, and an unset flag counts as off.
            findViewById(R.id.cardflash).setOnClickListener(new FlashToggleListener(this));


            flashStore = new PrefsStore(this);

            if (flashStore.prefs.getBoolean("flash", false)) {
                img_switch.setImageResource(R.drawable.switch_on);
            } else {
                img_switch.setImageResource(R.drawable.switch_off);
            }
        } catch (Exception e) {
            // Any failure during setup is printed, and onCreate continues to the theme code.
            e.printStackTrace();
        }
        // Both themes give the navigation bar the blckbg colour. Dark mode also darkens the status
        // bar and the background, while light mode makes them white with dark status icons.
        if (new DarkModeChecker(this).isDarkMode()) {
            txtBack.setTextColor(Color.WHITE);
            relative_.setBackgroundColor(getColor(R.color.blckbg));
            findViewById(R.id.card).setBackgroundResource(R.drawable.darknative_bg_btn);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE );
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            txtBack.setTextColor(Color.BLACK);
            findViewById(R.id.card).setBackgroundResource(R.drawable.native_bg_btn);
            relative_.setBackgroundColor(Color.WHITE);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );

        }
    }


    /**
     * Writes a default for each timing key that is absent, where getString returns the supplied
     * empty default, and commits after each one. Every on or off length gets "500", both TIMES
     * keys get "3", and OFF_LENGTH_VALUE_TIME gets "2". Keys that already hold a value are left
     * unchanged.
     */
    public void initDefaultValues() {
        try {
            if (prefs.getString("ON_LENGTH_VALUE", "") == null || prefs.getString("ON_LENGTH_VALUE", "") == "") {

                editor.putString("ON_LENGTH_VALUE", String.valueOf(500));
                editor.commit();
            }
            if (prefs.getString("OFF_LENGTH_VALUE", "") == null || prefs.getString("OFF_LENGTH_VALUE", "") == "") {

                editor.putString("OFF_LENGTH_VALUE", String.valueOf(500));
                editor.commit();
            }
            if (prefs.getString("TIMES_VALUE", "") == null || prefs.getString("TIMES_VALUE", "") == "") {
                editor.putString("TIMES_VALUE", String.valueOf(3));
                editor.commit();
            }
            if (prefs.getString("OFF_LENGTH_VALUE_SMS", "") == null || prefs.getString("OFF_LENGTH_VALUE_SMS", "") == "") {
                editor.putString("OFF_LENGTH_VALUE_SMS", String.valueOf(500));
                editor.commit();
            }
            if (prefs.getString("OFF_LENGTH_VALUE_TIME", "") == null || prefs.getString("OFF_LENGTH_VALUE_TIME", "") == "") {
                editor.putString("OFF_LENGTH_VALUE_TIME", String.valueOf(2));
                editor.commit();
            }
            if (prefs.getString("ON_LENGTH_VALUE_OUTGOING", "") == null || prefs.getString("ON_LENGTH_VALUE_OUTGOING", "") == "") {

                editor.putString("ON_LENGTH_VALUE_OUTGOING", String.valueOf(500));
                editor.commit();
            }
            if (prefs.getString("OFF_LENGTH_VALUE_OUTGOING", "") == null || prefs.getString("OFF_LENGTH_VALUE_OUTGOING", "") == "") {

                editor.putString("OFF_LENGTH_VALUE_OUTGOING", String.valueOf(500));
                editor.commit();
            }
            if (prefs.getString("TIMES_VALUE_OUTGOING", "") == null || prefs.getString("TIMES_VALUE_OUTGOING", "") == "") {
                editor.putString("TIMES_VALUE_OUTGOING", String.valueOf(3));
                editor.commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

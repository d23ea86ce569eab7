/*
 * Shows a phone keypad on which digits 1 to 9 can each hold a speed-dial number, stored in
 * AppPrefs under the spelled-out keys "one" to "nine". Tapping a digit records it in selectedSlot
 * and opens a popup that reads that key. An empty value offers Cancel and Set, a stored value
 * offers Edit and Call, and both buttons are wired to listener classes. A result returned with
 * request code 1 to 9 saves its "number" extra under the matching key and dismisses the popup.
 * Colors follow DarkModeChecker at creation, and permission results go through
 * handlePermissionResult, which runs matching @AfterPermissionGranted methods by reflection.
 */
package com.mireria.icaller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.mireria.icaller.adsworld.App;

import app.calls.ActivityInitializer;
import app.dialer.DialerHelper;
import ui.BackClickListener;
import app.ui2.SpeedDialCancelListener;
import app.ui2.SpeedDialSetListener;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import storage.AppPrefs;

import util.ViewUtils;

import theme.DarkModeChecker;

public final class SpeedDialActivity extends AppCompatActivity implements View.OnClickListener, PermissionCallbacks {
    public static final int NO_REQUEST = 0;
    /**
     * Replaced by a new Dialog on every digit tap. onActivityResult dismisses whichever popup was
     * opened last.
     */
    public Dialog popupDialog;
    // UI references
    public RelativeLayout rootLayout;
    public TextView titleText, backButton;
    public AppCompatImageView zeroKey, oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey, eightKey, nineKey, hashKey, starKey;

    /**
     * Set to the tapped digit, 1 to 9, in onClick just before its popup opens. Taps on back, *, #
     * and 0 leave it unchanged.
     */
    public int selectedSlot;
    public DialerHelper dialerHelper;

    /**
     * Calls super.onResume(), which Android requires of every onResume. onResume reaches that call
     * only through this method.
     */
    public final void resumeActions() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_for_bidden_response");
    }

    /**
     * key is the spelled-out digit, from "one" to "nine", which is also the preference key that
     * onActivityResult writes for that slot.
     */
    public final void showSpeedDialPopup(String key) {
        popupDialog = new Dialog(this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Safe null check
        Dialog popup = popupDialog;
        // getWindow() may return null. The transparent background is applied only when a window
        // exists, so the popup layout's own shape shows instead of the default dialog frame.
        if (popup != null) {
            Window window = popup.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        if (popupDialog != null) {
            popupDialog.setContentView(R.layout.speed_dial_popup_layout);
        }

        Dialog popup1 = popupDialog;
        if (popup1 != null) {
            // The dialog is shown before its views are looked up. The views come from the content
            // view set just above, so setContentView must come first.
            popup1.show();
        }

        // safely findViewById only if dialog is not null
        final TextView txtNumberText = popupDialog != null
                ? popupDialog.findViewById(R.id.txtNumberText) : null;

        final TextView txtEdit = popupDialog != null
                ? popupDialog.findViewById(R.id.txtEdit) : null;

        final TextView txtCall = popupDialog != null
                ? popupDialog.findViewById(R.id.txtCall) : null;

        // An AppPrefs is constructed before the static AppPrefs.prefs is read, as is also done
        // before each AppPrefs.save in onActivityResult.
        new AppPrefs(this);
        SharedPreferences prefs = AppPrefs.prefs;
        // Despite its name, the stored value is whatever onActivityResult saved from the "number"
        // extra. A missing key yields "", which marks the slot as unset.
        String contactName = prefs.getString(key, "");

        // Example: if "three" holds a saved number, the popup shows ViewUtils.format of that value
        // with "Speed dial for ", plus Edit and Call. With no value it shows the set prompt, plus
        // Cancel and Set.
        if (contactName != null && !contactName.equals("")) {
            if (txtNumberText != null) {
                txtNumberText.setText(
                        ViewUtils.format(contactName, "Speed dial for ")
                );
            }
            if (txtEdit != null) {
                txtEdit.setText(getString(R.string.edit));
            }
            if (txtCall != null) {
                txtCall.setText(getString(R.string.call));
            }
        } else {
            if (txtNumberText != null) {
                txtNumberText.setText(getString(R.string.set_speed_dial_number));
            }
            if (txtEdit != null) {
                txtEdit.setText(getString(R.string.cancel));
            }
            if (txtCall != null) {
                txtCall.setText(getString(R.string.set));
            }
        }

        if (txtEdit != null) {
            // The listeners are attached in both the set and unset states. Each receives its own
            // TextView, so it can tell the states apart from the button's text.
            txtEdit.setOnClickListener(new SpeedDialCancelListener(this, txtEdit));
        }

        if (txtCall != null) {
            // The stored value is passed along and may be "" when the slot is unset.
            txtCall.setOnClickListener(new SpeedDialSetListener(this, txtCall, contactName));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry an Intent are used. Cancelled results leave both the
        // preferences and the popup untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // May be null if the extra is missing. In that case null is what gets passed to
            // AppPrefs.save.
            String num = data.getStringExtra("number");
            data.getStringExtra("contactname");

            // The request codes 1 to 9 match the slot numbers set in onClick. For example, code 4
            // saves num under "four" and dismisses the popup. Any other code falls through the
            // switch and changes nothing.
            switch (requestCode) {
                case 1: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("one", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 2: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("two", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 3: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("three", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 4: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("four", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 5: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("five", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 6: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("six", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 7: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("seven", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 8: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("eight", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
                case 9: {
                    new AppPrefs(SpeedDialActivity.this);
                    AppPrefs.save("nine", num);
                    if(popupDialog != null) popupDialog.dismiss();
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // This is an else-if chain, so the first matching view wins. Digits 1 to 9 open their
        // popup, back finishes the activity, and *, # and 0 only show a toast, because those keys
        // cannot hold a speed dial.
        if (ViewUtils.isView(view, oneKey)) {selectedSlot = 1; showSpeedDialPopup("one"); }
        else if (ViewUtils.isView(view, twoKey)) {selectedSlot = 2; showSpeedDialPopup("two"); }
        else if (ViewUtils.isView(view, threeKey)) {selectedSlot = 3; showSpeedDialPopup("three"); }
        else if (ViewUtils.isView(view, fourKey)) {selectedSlot = 4; showSpeedDialPopup("four"); }
        else if (ViewUtils.isView(view, fiveKey)) {selectedSlot = 5; showSpeedDialPopup("five"); }
        else if (ViewUtils.isView(view, sixKey)) {selectedSlot = 6; showSpeedDialPopup("six"); }
        else if (ViewUtils.isView(view, sevenKey)) {selectedSlot = 7; showSpeedDialPopup("seven"); }
        else if (ViewUtils.isView(view, eightKey)) {selectedSlot = 8; showSpeedDialPopup("eight"); }
        else if (ViewUtils.isView(view, nineKey)) {selectedSlot = 9; showSpeedDialPopup("nine"); }
        else if (ViewUtils.isView(view, backButton)) { finish(); }
        else if (ViewUtils.isView(view, starKey)) {  Toast.makeText(this, "* can not be set on speed dial", Toast.LENGTH_SHORT).show(); }
        else if (ViewUtils.isView(view, hashKey)) {  Toast.makeText(this, "# can not be set on speed dial", Toast.LENGTH_SHORT).show(); }
        else if (ViewUtils.isView(view, zeroKey)) {  Toast.makeText(this, "0 can not be set on speed dial", Toast.LENGTH_SHORT).show(); }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale context is set before setContentView, so the inflated layout picks up the
        // language chosen in App.instance.
        ActivityInitializer.createLocaleContext(this, App.instance.getSelectedLanguage());
        setContentView(R.layout.activity_speed_dial);

        dialerHelper = new DialerHelper(this);

        // This BackClickListener is later replaced on the same view at
        // backButton.setOnClickListener(this), because a View keeps only one click listener.
        findViewById(R.id.linBack1).setOnClickListener(new BackClickListener(SpeedDialActivity.this));
        this.rootLayout = findViewById(R.id.rel_main);
        this.titleText = findViewById(R.id.txttitle);
        TextView msgText = findViewById(R.id.bottom);
        AppCompatImageView callImage = findViewById(R.id.btn_call);
        AppCompatImageView cancelImage = findViewById(R.id.imgCancel);
        // linBack1 is looked up again here and held as backButton, so onClick can compare against
        // it.
        this.backButton = findViewById(R.id.linBack1);
        this.zeroKey = findViewById(R.id.lout_num0);
        this.oneKey = findViewById(R.id.lout_num1);
        this.twoKey = findViewById(R.id.lout_num2);
        this.threeKey = findViewById(R.id.lout_num3);
        this.fourKey = findViewById(R.id.lout_num4);
        this.fiveKey = findViewById(R.id.lout_num5);
        this.sixKey = findViewById(R.id.lout_num6);
        this.sevenKey = findViewById(R.id.lout_num7);
        this.eightKey = findViewById(R.id.lout_num8);
        this.nineKey = findViewById(R.id.lout_num9);
        this.hashKey = findViewById(R.id.lout_numhash);
        this.starKey = findViewById(R.id.lout_numstar);
        MaterialTextView addNumberText = findViewById(R.id.textAddNumber);
        MaterialTextView txt0Label = findViewById(R.id.txt0);
        MaterialTextView txt2Label = findViewById(R.id.txt2);
        MaterialTextView txt3Label = findViewById(R.id.txt3);
        MaterialTextView txt4Label = findViewById(R.id.txt4);
        MaterialTextView txt5Label = findViewById(R.id.txt5);
        MaterialTextView txt6Label = findViewById(R.id.txt6);
        MaterialTextView txt7Label = findViewById(R.id.txt7);
        MaterialTextView txt8Label = findViewById(R.id.txt8);
        MaterialTextView txt9Label = findViewById(R.id.txt9);
        MaterialTextView txtNum0Label = findViewById(R.id.txt_num0);
        MaterialTextView txtNum1Label = findViewById(R.id.txt_num1);
        MaterialTextView txtNum2Label = findViewById(R.id.txt_num2);
        MaterialTextView txtNum3Label = findViewById(R.id.txt_num3);
        MaterialTextView txtNum4Label = findViewById(R.id.txt_num4);
        MaterialTextView txtNum5Label = findViewById(R.id.txt_num5);
        MaterialTextView txtNum6Label = findViewById(R.id.txt_num6);
        MaterialTextView txtNum7Label = findViewById(R.id.txt_num7);
        MaterialTextView txtNum8Label = findViewById(R.id.txt_num8);
        MaterialTextView txtNum9Label = findViewById(R.id.txt_num9);
        MaterialTextView txtNumHashLabel = findViewById(R.id.txt_numhash);
        MaterialTextView txtNumStarLabel = findViewById(R.id.txt_numstar);


        // This replaces the earlier BackClickListener, so taps on linBack1 reach onClick and call
        // finish().
        this.backButton.setOnClickListener(this);
        this.starKey.setOnClickListener(this);
        this.hashKey.setOnClickListener(this);
        this.zeroKey.setOnClickListener(this);
        this.oneKey.setOnClickListener(this);
        this.twoKey.setOnClickListener(this);
        this.threeKey.setOnClickListener(this);
        this.fourKey.setOnClickListener(this);
        this.fiveKey.setOnClickListener(this);
        this.sixKey.setOnClickListener(this);
        this.sevenKey.setOnClickListener(this);
        this.eightKey.setOnClickListener(this);
        this.nineKey.setOnClickListener(this);


        DarkModeChecker darkModeChecker = new DarkModeChecker(SpeedDialActivity.this);
        // The theme is chosen once, in onCreate. A mode change while the screen is open is not
        // reapplied, because onResume does not repeat this block.
        if (darkModeChecker.isDarkMode()) {
            rootLayout.setBackgroundColor(getColor(R.color.blckbg));
            this.titleText.setTextColor(Color.WHITE);

            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            // Visibility flags of 0 clear SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the status bar icons
            // stay light on the dark background.
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
            titleText.setTextColor(Color.BLACK);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
            getWindow().setStatusBarColor(Color.WHITE);
            // The light-status-bar flag switches to dark icons, which keeps them visible on the
            // white status bar set just above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public final void onResume() {
        resumeActions();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Handle permission request results centrally.
     */
    public final void handlePermissionResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // The results are forwarded to the superclass first, before the reflective dispatch below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are read by the same index, so grantResults must be at
        // least as long as permissions. For example, {CALL_PHONE: granted, READ_CONTACTS: denied}
        // fills one entry in each list.
        for (int i = 0, len = permissions.length; i < len; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }

        Object target = this;

        if (!granted.isEmpty()) {
            if (target instanceof PermissionCallbacks) {
                ((PermissionCallbacks) target).getClass();
            }
        }
        if (!denied.isEmpty()) {
            if (target instanceof PermissionCallbacks) {
                ((PermissionCallbacks) target).getClass();
            }
        }
        // Annotated methods run only when at least one permission was granted and none was denied.
        // An empty permissions array therefore triggers nothing.
        if (!granted.isEmpty() && denied.isEmpty()) {
            Class<?> targetClass = target.getClass();
            boolean greenDao = false;
            // A simple name ending in "_" that is also an instance of AndroidAnnotations' HasViews
            // makes the scan start from the superclass. If that library is absent,
            // ClassNotFoundException leaves the flag false.
            if (target.getClass().getSimpleName().endsWith("_")) {
                try {
                    Class<?> superclass = Class
                            .forName("org.androidannotations.api.view.HasViews");
                    greenDao = superclass.isInstance(target);
                } catch (ClassNotFoundException e) {
                    greenDao = false;
                }
                if (greenDao) {
                    targetClass = targetClass.getSuperclass();
                }
            }
            // The loop walks every class up to and including Object, so matching methods declared
            // in superclasses also run.
            while (targetClass != null) {
                for (Method method : targetClass.getDeclaredMethods()) {
                    AfterPermissionGranted annotation = method
                            .getAnnotation(AfterPermissionGranted.class);
                    if (annotation != null
                            && annotation.value() == requestCode) {
                        Class<?>[] parameterTypes = method
                                .getParameterTypes();
                        // Only no-argument methods may be invoked. A matching method with
                        // parameters throws a RuntimeException out of the permission callback.
                        if (parameterTypes == null
                                || parameterTypes.length == 0) {
                            try {
                                // getDeclaredMethods includes private methods, which need
                                // setAccessible before invoke can call them.
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                // An exception thrown inside the invoked method arrives wrapped in
                                // InvocationTargetException, and the catch below stops it from
                                // propagating.
                                method.invoke(target);
                            } catch (IllegalAccessException e) {
                                // ignore
                            } catch (InvocationTargetException e) {
                                // ignore
                            }
                        } else {
                            throw new RuntimeException(
                                    "Cannot execute method " + method.getName()
                                            + " because it is non-void method and/or has input parameters.");
                        }
                    }
                }
                targetClass = targetClass.getSuperclass();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // All permission results go through handlePermissionResult.
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Nothing to do when permissions are granted: handlePermissionResult runs the annotated methods.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Intentionally empty: a denial triggers nothing, because handlePermissionResult skips the
     * reflective dispatch whenever any permission is denied.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

}

package app.util;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.mireria.icaller.Dialermodule.notification.PopupService;
import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import java.util.Calendar;
import java.util.Locale;

import app.calls.CallInfo;
import app.calls.CallManager;
import dialer.DefaultDialerChecker;

/**
 * Call and contact helpers shared by the call screens: the name, number and photo shown for a
 * call (looked up once and kept on its CallInfo), placing calls, clearing the call notification
 * and the default-dialer role.
 */
public final class CallUtils {

    private CallUtils() {
    }

    /**
     * The number of the call, from its details, or "" when none is known yet.
     */
    public static String getPhoneNumber(CallInfo info) {
        if (info.number == null) {
            Call.Details details = info.details != null ? info.details
                    : info.call != null ? info.call.getDetails() : null;
            if (details == null) {
                return "";
            }
            info.number = numberFromDetails(details);
        }
        return info.number;
    }

    public static String getNumber(Call call) {
        return call == null ? "" : numberFromDetails(call.getDetails());
    }

    private static String numberFromDetails(Call.Details details) {
        if (details == null || details.getHandle() == null) {
            return "";
        }
        String number = details.getHandle().getSchemeSpecificPart();
        return number == null ? "" : number;
    }

    /**
     * The contact name saved for the call's number, or the localized "unknown" text when the
     * number has no contact.
     */
    public static String getDisplayName(CallInfo info) {
        if (info.name == null) {
            String name = lookupName(App.appInstance, getPhoneNumber(info));
            info.name = name != null ? name : App.appInstance.getString(R.string.unknown);
        }
        return info.name;
    }

    /**
     * The contact photo for the call's number, or null when there is none.
     */
    public static Bitmap getContactPhoto(CallInfo info) {
        if (info.photo == null) {
            info.photo = BitmapUtils.loadContactPhoto(getPhoneNumber(info));
        }
        return info.photo;
    }

    public static String lookupName(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The contact id saved for the number, or 0 when the number has no contact.
     */
    public static long getContactId(ContentResolver resolver, String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Calls the number; without the call permission the dialer opens with it instead.
     */
    public static void placeCall(Activity activity, String number) {
        Uri uri = Uri.fromParts("tel", number, null);
        try {
            activity.startActivity(new Intent(Intent.ACTION_CALL, uri));
        } catch (SecurityException e) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        }
    }

    /**
     * Stops the call popup and drops the call notification once a call is hung up here.
     */
    public static void clearNotification(Context context) {
        context.stopService(new Intent(context, PopupService.class));
        CallManager manager = CallManager.instance;
        if (manager != null && manager.notifier != null) {
            manager.notifier.cancel();
        }
    }

    /**
     * Time in milliseconds the given number of months before now.
     */
    public static long getMonthsAgoMillis(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTimeInMillis();
    }

    /**
     * The calling code (digits, no plus) of the SIM's country, or of the device locale without a
     * SIM.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String region = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(region.toUpperCase(Locale.US)));
    }

    /**
     * A duration held as seconds in digits, shown as MM:SS or H:MM:SS. Text that is not a number
     * counts as 0.
     */
    public static String formatDuration(String seconds) {
        long value = 0;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (Exception ignored) {
        }
        return DateUtils.formatElapsedTime(value);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static boolean isDefaultDialer(Context context) {
        return DefaultDialerChecker.isDefaultDialer(context);
    }

    /**
     * Asks the user to make this app the default phone app.
     */
    public static void requestDefaultDialer(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = activity.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER);
        } else {
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
        }
        activity.startActivityForResult(intent, 320);
    }
}

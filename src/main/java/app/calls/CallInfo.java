/*
 * Holds one tracked telecom call: its Call and Details, display strings, flags and the CallInfo
 * entries of its conference members. Static helpers find an entry in a list by Call, checking each
 * top-level entry and then its direct children, and they can bind an entry that has Details but no
 * Call by matching phone numbers. Instance methods compute the connect moment on the
 * elapsedRealtime clock and look up the phone account label.
 */
package app.calls;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.mireria.icaller.adsworld.App;

import java.util.ArrayList;

import compat.PermissionCompat;
import app.util.CallUtils;

public final class CallInfo {

    /**
     * May be null while only details are known; matchesCall fills it in when a Call with the same
     * number is looked up.
     */
    public Call call;
    public Call.Details details;
    public String name;
    public String number;
    public String label;
    public Bitmap photo;

    public boolean merged = false;
    public boolean confirmed = false;
    public boolean ringing = false;
    /**
     * Conference members, searched one level deep by findByCall.
     */
    public final ArrayList<CallInfo> children = new ArrayList<>();
    public String stateLabel = ActivityInitializer.STATE_DEFAULT;
    public boolean dismissed = false;

    /**
     * Also refreshes details and call on an entry that already exists; a new entry is appended to
     * the end of the list.
     */
    public static CallInfo getOrAdd(Call context, ArrayList<CallInfo> list) {
        CallInfo mapper = findByCall(context, list);
        if (mapper == null) {
            mapper = new CallInfo();
            list.add(mapper);
        }
        mapper.details = context.getDetails();
        mapper.call = context;
        return mapper;
    }

    /**
     * Returns the first match in list order, testing each entry before its children; returns null
     * when nothing matches, including for an empty list.
     */
    public static CallInfo findByCall(Call call, ArrayList<CallInfo> callInfoList) {
        for (CallInfo callInfo : callInfoList) {
            if (matchesCall(callInfo, call)) {
                return callInfo;
            }
            if (!callInfo.children.isEmpty()) {
                for (CallInfo child : callInfo.children) {
                    if (matchesCall(child, call)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    public static boolean matchesCall(CallInfo callInfo, Call call) {
        // Number matching is tried only for entries with details but no Call. On a match both
        // fields are set, so later lookups compare by Call equality.
        if (callInfo.call == null && callInfo.details != null) {
            App app = App.appInstance;
            if (CallUtils.getPhoneNumber(callInfo).equals(CallUtils.getNumber(call))) {
                callInfo.details = call.getDetails();
                callInfo.call = call;
                return true;
            }
        }
        return (callInfo.call != null && callInfo.call.equals(call));
    }


    /**
     * Returns when the call connected, on the elapsedRealtime clock. Example: realtime 100000,
     * wall clock 1000000, connect time 940000 gives 100000 − 60000 = 40000, which is 60 s before
     * now. Returns 0 when there is no call or no details.
     */
    public final long getElapsedTime() {
        if (call == null || call.getDetails() == null) {
            return 0L;
        }
        long currentRealtime = SystemClock.elapsedRealtime();
        long connectTimeMillis = call.getDetails().getConnectTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        return currentRealtime - (currentTimeMillis - connectTimeMillis);
    }


    /**
     * A found label is cached in the field. Returns null when READ_PHONE_STATE is not granted or
     * fewer than two call-capable accounts exist, and "" when details are null or the lookup
     * throws.
     */
    public final String getAccountLabel() {
        if (label == null && details != null) {
            TelecomManager telecomManager = (TelecomManager) App.appInstance.getSystemService("telecom");
            int permissionResult = PermissionCompat.checkPermission(App.appInstance, "android.permission.READ_PHONE_STATE");
            if (permissionResult != 0 || telecomManager.getCallCapablePhoneAccounts().size() < 2) {
                return null;
            }
            try {
                TelecomManager telecomManager2 = (TelecomManager) App.appInstance.getSystemService("telecom");
                PhoneAccountHandle accountHandle = details.getAccountHandle();
                PhoneAccount phoneAccount = telecomManager2.getPhoneAccount(accountHandle);
                label = phoneAccount.getLabel().toString();
            } catch (Exception unused) {
            }
        }
        return label == null ? "" : label;
    }
}

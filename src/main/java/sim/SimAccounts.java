package sim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One phone account that can place calls, usually a SIM.
 */
public final class SimAccounts {
    public final PhoneAccountHandle handle;

    public SimAccounts(PhoneAccountHandle handle) {
        this.handle = handle;
    }

    /**
     * Asks the platform for the call-capable accounts, in its order. Needs READ_PHONE_STATE; the
     * platform throws SecurityException without it.
     */
    @SuppressLint("MissingPermission")
    public static List<SimAccounts> getCallCapablePhoneAccounts(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        List<SimAccounts> accounts = new ArrayList<>();
        for (PhoneAccountHandle handle : telecomManager.getCallCapablePhoneAccounts()) {
            accounts.add(new SimAccounts(handle));
        }
        return accounts;
    }
}

package app.measurement;

import android.content.Context;

import java.util.List;

import sim.SimAccounts;

/**
 * Context lookups of the dial pad and the call log: permissions and colours through the platform,
 * and the SIM accounts that can place calls.
 */
public final class ContextCompat {
    /**
     * Set when the dial pad opens the contact picker to choose a speed-dial number.
     */
    public static boolean contactPickerOpen;

    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColor(context, colorRes);
    }

    public static List<SimAccounts> getSimAccounts(Context context) {
        return SimAccounts.getCallCapablePhoneAccounts(context);
    }
}

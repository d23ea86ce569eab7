package app.dialer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.TelecomManager;

import com.mireria.icaller.adsworld.App;

/**
 * Places outgoing calls through the telecom service. The screens keep one instance for the
 * context they were opened in, but the call itself is placed with the application context.
 */
public final class DialerHelper {
    public final Context context;

    public DialerHelper(Context context) {
        this.context = context;
    }

    /**
     * Calls the number on the default phone account. Without CALL_PHONE the telecom service
     * throws a SecurityException, which the callers catch.
     */
    public static void dial(String number) {
        TelecomManager telecomManager = (TelecomManager) App.appInstance.getSystemService(Context.TELECOM_SERVICE);
        telecomManager.placeCall(Uri.fromParts("tel", number, null), new Bundle());
    }

    public static void makeCall(String number) {
        dial(number);
    }
}

package helpers;

import android.content.Context;

import app.util.CallUtils;

/**
 * Whether Permission_Activity may look at the single permissions: only once this app is the
 * default phone app. Before that its PermissionFragment first asks for that role.
 */
public final class PermissionHelper {

    public static boolean isReady(Context context) {
        return CallUtils.isDefaultDialer(context);
    }
}

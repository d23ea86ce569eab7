package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives access to the app's "USER PREFS" shared preferences.
 */
public final class UserPrefs {
    /**
     * Key name for a flag in these prefs; nothing in this class reads or writes it.
     */
    public final String firstTimeKey = "isFirstTime";
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public UserPrefs(Context context) {
        // Only this app can read the file.
        prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        // One editor is made per instance and reused; its changes stay pending until commit() or
        // apply() is called.
        editor = prefs.edit();
    }
}

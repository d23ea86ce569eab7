package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: the cached contact list ("all_contact") and the speed-dial numbers
 * ("one" to "nine"). Constructing one with a context opens the file; the static members then use
 * it, so callers construct an AppPrefs before each static use.
 */
public final class AppPrefs {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Stores value under key and writes it at once.
     */
    public static void save(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}

package theme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "preferences" file: the dark theme flag set from the settings switch, the selected
 * bottom-bar page, and the other screen settings stored beside them.
 */
public final class DarkModeChecker {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public DarkModeChecker(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * True when the user turned the dark theme on in the settings.
     */
    public boolean isDarkMode() {
        return preferences.getBoolean("dark", false);
    }

    public boolean isDark() {
        return isDarkMode();
    }

    public boolean isDarkModeEnabled() {
        return isDarkMode();
    }

    /**
     * Stores the selected bottom-bar page (1 to 5).
     */
    public void setPage(int page) {
        editor.putInt("page", page).apply();
    }

    public void setMode(int page) {
        setPage(page);
    }
}

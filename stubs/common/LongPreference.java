package common;

import android.content.SharedPreferences;

/**
 * Stand-in for a long-valued preference of the Firebase Analytics measurement SDK
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public class LongPreference {
    public final SharedPreferences prefs;
    public final String key;
    public final long defaultValue;

    public LongPreference(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return this.prefs.getLong(this.key, this.defaultValue);
    }

    public void set(long value) {
        this.prefs.edit().putLong(this.key, value).apply();
    }
}

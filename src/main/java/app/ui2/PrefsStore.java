/*
 * Wraps the default shared preferences and stores a list of strings as one value under
 * "responseKey", joined with a fixed separator and split apart again on read.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final ArrayList getList() {
        // An empty or missing value gives an empty list, since TextUtils.split returns no items
        // for empty text; an item that contains the separator comes back as two.
        String[] split = TextUtils.split(this.prefs.getString("responseKey", ""), "‚‗‚");
        return new ArrayList(Arrays.asList(Arrays.copyOf(split, split.length)));
    }

    public final void saveList(ArrayList arrayList) {
        // apply writes in the background and replaces the whole stored list.
        this.prefs.edit().putString("responseKey", TextUtils.join("‚‗‚", arrayList.toArray(new String[0]))).apply();
    }
}

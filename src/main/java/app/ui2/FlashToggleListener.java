/*
 * Flips the "flash" boolean in the activity's PrefsStore and swaps the switch image to show the
 * new state.
 */
package app.ui2;

import android.view.View;

import com.mireria.icaller.FlashOnActivity;
import com.mireria.icaller.R;

public final class FlashToggleListener implements View.OnClickListener {
    public final FlashOnActivity activity;

    public FlashToggleListener(FlashOnActivity flashOnActivity) {
        this.activity = flashOnActivity;
    }

    @Override
    public void onClick(View view) {
        String str = "flash";
        FlashOnActivity activity = this.activity;
        PrefsStore flashStore = activity.flashStore;
        if (flashStore == null) {
            flashStore = null;
        }
        // Reads the current value with false as the default, so the first tap turns the setting
        // on.
        if (flashStore.prefs.getBoolean(str, false)) {
            PrefsStore flashStore2 = activity.flashStore;
            (flashStore2 != null ? flashStore2 : null).prefs.edit().putBoolean(str, false).apply();
            activity.img_switch.setImageResource(R.drawable.switch_off);
            return;
        }
        PrefsStore flashStore3 = activity.flashStore;
        (flashStore3 != null ? flashStore3 : null).prefs.edit().putBoolean(str, true).apply();
        activity.img_switch.setImageResource(R.drawable.switch_on);
    }
}

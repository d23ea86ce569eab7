/*
 * Opens one settings screen after an ad closes, chosen by the action code fixed at construction.
 * Codes 0 to 5 open, in order, BlockActivity, ActivitySettingFake, LanguageActivity,
 * FlashOnActivity, SpeedDialActivity and QuickResponseActivity. Every other code opens
 * VideoActivity.
 */
package app.dialpad;

import android.content.Intent;

import app.ads.AdCloseListener;
import com.mireria.icaller.ActivitySettingFake;
import com.mireria.icaller.FlashOnActivity;
import com.mireria.icaller.LanguageActivity;
import com.mireria.icaller.SpeedDialActivity;
import com.mireria.icaller.VideoActivity;
import com.mireria.icaller.fragment.BlockActivity;
import com.mireria.icaller.fragment.QuickResponseActivity;

public final class SettingsNavigator implements AdCloseListener {
    public final SettingsFragment fragment;
    public final int action;

    public SettingsNavigator(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        Intent intent;
        // The action is final, so one navigator opens the same screen each time its ad closes.
        switch(action) {
            case 0: {
                intent = new Intent(fragment.getContext(), BlockActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 1: {
                intent = new Intent(fragment.getContext(), ActivitySettingFake.class);
                fragment.startActivity(intent);
                break;
            }
            case 2: {
                intent = new Intent(fragment.getContext(), LanguageActivity.class);
                // The language screen is the only one started with an extra.
                intent.putExtra("isShowBack", true);
                fragment.startActivity(intent);
                break;
            }
            case 3: {
                intent = new Intent(fragment.getActivity(), FlashOnActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 4: {
                intent = new Intent(fragment.getActivity(), SpeedDialActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 5: {
                intent = new Intent(fragment.getActivity(), QuickResponseActivity.class);
                fragment.startActivity(intent);
                break;
            }
            // This catches every code outside 0 to 5, so action 6, 99 or -1 all start
            // VideoActivity. A new screen needs its own case above this one or it lands here.
            default: {
                intent = new Intent(fragment.getContext(), VideoActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
}

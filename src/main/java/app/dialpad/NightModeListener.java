/*
 * Switch listener that turns the app's night mode on or off. It stores the choice as the "dark"
 * preference through DarkModeChecker's editor, sets the system UiModeManager night mode to match,
 * and recreates the host activity. The two branches differ only in the stored boolean and the mode
 * constant.
 */
package app.dialpad;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ads.AdManager;
import app.calls.CallInfo;
import theme.DarkModeChecker;

public final class NightModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public NightModeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UiModeManager mode = (UiModeManager) fragment.getActivity().getSystemService(Context.UI_MODE_SERVICE);
        try {
            if (isChecked) {
                CallInfo incomingCall = AdManager.incomingCall;
                DarkModeChecker darkModeChecker = new DarkModeChecker(fragment.getContext());

                Context context = fragment.getContext();
                SharedPreferences.Editor editor = darkModeChecker.editor;
                // The flag is applied before recreate, so the value is already in the preferences
                // when the activity is rebuilt.
                editor.putBoolean("dark", true).apply();
                mode.setNightMode(UiModeManager.MODE_NIGHT_YES);
                // Recreating the activity rebuilds its views under the newly set night mode.
                fragment.requireActivity().recreate();
            } else {
                CallInfo incomingCall = AdManager.incomingCall;
                DarkModeChecker darkModeChecker = new DarkModeChecker(fragment.getContext());
                Context context = fragment.getContext();
                darkModeChecker.editor.putBoolean("dark", false).apply();
                mode.setNightMode(UiModeManager.MODE_NIGHT_NO);
                fragment.requireActivity().recreate();
            }
        } catch (Exception e) {
            // An exception in either branch is printed, and steps done before it, such as the
            // saved flag, stay in effect.
            e.printStackTrace();
        }
    }
}

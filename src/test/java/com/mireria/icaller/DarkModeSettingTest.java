/*
 * Checks that turning the settings screen's dark mode switch on or off updates the stored
 * preference, the UiModeManager night mode and the main screen's background. `openSettings` builds
 * the main activity, clicks the settings entry and idles the looper, so the fragment is attached
 * before its switch is used.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.UiModeManager;
import android.graphics.drawable.ColorDrawable;

import app.dialpad.SettingsFragment;

import com.mireria.icaller.custom.ViewContactMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import theme.DarkModeChecker;

@RunWith(RobolectricTestRunner.class)
public class DarkModeSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Relies on the activity setup filling the static `settingText` and `settingsFragment` fields.
     * Idling runs the fragment transaction started by the click.
     */
    private SettingsFragment openSettings() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ViewContactMode.settingText.performClick();
        ShadowLooper.idleMainLooper();
        return MainActivity.settingsFragment;
    }

    /**
     * The night mode as the system service currently holds it.
     */
    private int nightMode() {
        return app.getSystemService(UiModeManager.class).getNightMode();
    }

    @Test
    public void switchingDarkModeOnDarkensTheScreens() {
        openSettings().autoModeSwitch.setChecked(true);
        // Idling lets any posted work from the switch's listener finish before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(new DarkModeChecker(app).isDarkMode());
        assertEquals(UiModeManager.MODE_NIGHT_YES, nightMode());
        // A fresh MainActivity is built so its background is chosen under the mode just set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getColor(R.color.blckbg), ((ColorDrawable) main.mainLayout.getBackground()).getColor());
    }

    @Test
    public void switchShowsTheStoredSettingAndTurnsItOff() {
        // `commit` writes synchronously, so the switch reads the stored true when the screen
        // opens.
        new DarkModeChecker(app).editor.putBoolean("dark", true).commit();
        int before = nightMode();
        SettingsFragment settings = openSettings();
        assertTrue(settings.autoModeSwitch.isChecked());
        assertEquals(before, nightMode()); // showing the setting does not apply it again

        settings.autoModeSwitch.setChecked(false);
        ShadowLooper.idleMainLooper();
        assertFalse(new DarkModeChecker(app).isDarkMode());
        assertEquals(UiModeManager.MODE_NIGHT_NO, nightMode());
    }
}

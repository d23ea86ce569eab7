/*
 * Checks where the splash screen routes from onCreate: to the consent screen on a fresh install,
 * and to the default-dialer request once the first-time flag is stored as false.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ads.UserPrefs;

import com.mireria.icaller.adsworld.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    private Intent nextScreen() {
        // Only onCreate is driven; the next activity recorded on the application is the screen the
        // splash chose.
        Robolectric.buildActivity(ActivitySplash.class).create();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void freshInstallGoesToTheConsentScreen() {
        // Confirms that Robolectric created the app's own Application class.
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(StartUpActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void afterConsentWithoutDefaultDialerRoleAsksForIt() {
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.prefs.edit().putBoolean(prefs.firstTimeKey, false).commit();
        assertEquals(PermissionDefaultDialer.class.getName(), nextScreen().getComponent().getClassName());
    }
}

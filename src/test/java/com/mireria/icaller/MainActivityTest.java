/*
 * Covers MainActivity's tabs, the app-open ad load at start, and the back-press flow with its rate
 * dialog. open builds the activity and idles the main looper. back goes through the
 * OnBackPressedDispatcher, so any back callbacks the activity registers receive the press.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ads.UserPrefs;

import com.mireria.icaller.adsworld.AppOpenManager;
import com.mireria.icaller.custom.ViewContactMode;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private void back(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = open();
        View[] tabs = {ViewContactMode.favoritesText, ViewContactMode.recentsText, ViewContactMode.contactsText,
                ViewContactMode.settingText, ViewContactMode.keypadText};
        // Pages do not follow tab order: settings shows page 4 and keypad page 3. In each case
        // currentTab is the page plus one, so settings gives currentTab 5.
        int[] pages = {0, 1, 2, 4, 3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(pages[i], main.viewPager.getCurrentItem());
            assertEquals(pages[i] + 1, MainActivity.currentTab);
        }
    }

    @Test
    public void appStartLoadsAnAppOpenAdThatAnswersNoFill() throws Exception {
        // Android installs the manifest's providers at process start; Robolectric leaves that to the test.
        ProviderInfo lifecycle = app.getPackageManager().getProviderInfo(
                new ComponentName(app, ProcessLifecycleOwnerInitializer.class), 0);
        // The authority comes from the manifest entry looked up above, so the provider is set up
        // as the manifest declares it.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, lifecycle.authority);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        // ActivityManager's task list then names MainActivity as the top activity.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // The static callback is cleared first, so a non-null value afterwards proves a load ran
        // in this test.
        AppOpenManager.appOpenLoadCallback = null;

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertNotNull("no app-open load ran", AppOpenManager.appOpenLoadCallback);
        // The load is answered with no fill, so no ad is stored.
        assertNull(AppOpenManager.appOpenAd);
        // The activity is torn down and one second of looper time is run, so delayed work from
        // this test runs before the test ends.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void backOffersTheRateDialogAndLeavingItLeavesTheApp() {
        MainActivity main = open();
        back(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Pressing back on the rate dialog leaves the app.
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateButtonStoresTheFlagAndAsksForTheReviewThenBackNeedsTwoPresses() {
        MainActivity main = open();
        back(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        ShadowLooper.idleMainLooper();
        // Rating stores isFirstTimeRating, closes the dialog and creates the review manager. The
        // review request fails here without finishing the activity.
        assertTrue(new UserPrefs(app).prefs.getBoolean("isFirstTimeRating", false));
        assertFalse(dialog.isShowing());
        assertNotNull(main.reviewManager);
        assertFalse("the failed review request closed the app", main.isFinishing());

        back(main);
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Once rated, back no longer shows the dialog: the latest dialog is still the old one, and
        // a toast asks for a second press. Only that second press finishes the activity.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }
}

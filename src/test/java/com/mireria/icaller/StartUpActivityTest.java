/*
 * Tests the consent step of StartUpActivity, where getStartedCard is enabled only while
 * privacyCheck is checked. With consent, clicking it clears the first-run flag and shows a dialog.
 * That dialog's allow button starts LanguageActivity without a back option and finishes the
 * screen. Without consent, the click only shows a toast.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.ads.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

    private final UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());

    /**
     * Reads the first-run flag with true as its default, so an unset flag counts as a first run.
     */
    private boolean firstRun() {
        return prefs.prefs.getBoolean(prefs.firstTimeKey, true);
    }

    @Test
    public void consentEnablesGetStartedWhichLeadsToLanguageChoice() {
        StartUpActivity screen = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        assertFalse(screen.getStartedCard.isEnabled());

        screen.privacyCheck.setChecked(true);
        assertTrue(screen.getStartedCard.isEnabled());
        screen.getStartedCard.performClick();
        // The flag is cleared at the click, before the dialog is answered.
        assertFalse(firstRun());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_allow).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with true as its default, so the check fails if the extra is missing
        // as well as if it is true.
        assertFalse(next.getBooleanExtra("isShowBack", true));
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withdrawingConsentDisablesGetStartedAgain() {
        StartUpActivity screen = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        screen.privacyCheck.setChecked(true);
        screen.privacyCheck.setChecked(false);
        assertFalse(screen.getStartedCard.isEnabled());
    }

    @Test
    public void getStartedWithoutConsentOnlyAsksForIt() {
        StartUpActivity screen = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        screen.getStartedCard.performClick();
        assertEquals("Accept privacy policy first!", ShadowToast.getTextOfLatestToast());
        assertTrue(firstRun());
        // No dialog was shown in this test at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

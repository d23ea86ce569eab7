/*
 * Picks the second language in LanguageActivity's list and taps done. The test then checks that hi
 * is saved as the selected language, that PermissionDefaultDialer starts next and that the screen
 * finishes.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.adsworld.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void chosenLanguageIsSavedAndOnboardingGoesOnToTheDefaultDialerPrompt() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Idling lets the list lay out, so a view holder exists at position 1.
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.listLanguages);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.ivDone).performClick();

        assertEquals("hi", App.appInstance.getSelectedLanguage());
        assertEquals(PermissionDefaultDialer.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

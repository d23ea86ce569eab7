/*
 * Tests the quick response screen under Robolectric. Each test builds the activity, drives its add
 * or edit dialog through the message field and add button, then checks the list that PrefsStore
 * holds and the adapter's row count. The two helpers are shared by every test, and stored() idles
 * the main looper before each read.
 */
package com.mireria.icaller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.PrefsStore;

import com.mireria.icaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickResponseActivityTest {

    /**
     * Order matters, because the tests compare whole lists against the four defaults a fresh
     * screen stores.
     */
    private static final List<String> DEFAULTS = Arrays.asList("Can I call you later?", "I'm on my way.",
            "Can't talk now. What's up?", "I'll call you right back.");

    private List<?> stored() {
        // Runs posted main-thread tasks first, so the store is read after pending work.
        ShadowLooper.idleMainLooper();
        return new PrefsStore(RuntimeEnvironment.getApplication()).getList();
    }

    /**
     * Returns the same dialog, so one dialog can be submitted several times.
     */
    private Dialog typeInto(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edtMessage)).setText(text);
        dialog.findViewById(R.id.txtAdd).performClick();
        return dialog;
    }

    @Test
    public void addedResponseIsStoredAfterTheDefaults() {
        QuickResponseActivity screen = Robolectric.buildActivity(QuickResponseActivity.class).setup().get();
        assertEquals(DEFAULTS, stored());

        screen.addButton.performClick();
        Dialog dialog = typeInto(ShadowDialog.getLatestDialog(), "Driving, call you soon");

        // The new response follows the four defaults, so it sits at index 4 and the adapter count
        // becomes 5.
        assertEquals("Driving, call you soon", stored().get(4));
        assertEquals(5, screen.responseAdapter.getItemCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyResponseIsRefused() {
        QuickResponseActivity screen = Robolectric.buildActivity(QuickResponseActivity.class).setup().get();
        screen.addButton.performClick();
        Dialog dialog = typeInto(ShadowDialog.getLatestDialog(), "");

        // Empty text is refused: a toast shows, the dialog stays open and the stored list is
        // unchanged.
        assertEquals("Please Enter your message", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(DEFAULTS, stored());
    }

    @Test
    public void editedResponseReplacesItInPlace() {
        QuickResponseActivity screen = Robolectric.buildActivity(QuickResponseActivity.class).setup().get();
        // Opens the edit dialog for position 1, prefilled with that entry's text.
        screen.onItemRemoved(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("I'm on my way.", ((EditText) dialog.findViewById(R.id.edtMessage)).getText().toString());
        // An empty edit is refused too, so the same dialog can then take valid text.
        typeInto(dialog, "");
        assertTrue(dialog.isShowing());
        assertEquals(DEFAULTS, stored());
        typeInto(dialog, "Almost there");

        // The edit replaces index 1 in place and the list stays at four.
        assertEquals(Arrays.asList("Can I call you later?", "Almost there", "Can't talk now. What's up?",
                "I'll call you right back."), stored());
    }

    @Test
    public void storedResponsesAreShownAsRows() {
        QuickResponseActivity screen = Robolectric.buildActivity(QuickResponseActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcvResponse);
        // Lets the RecyclerView lay out, so a holder exists for position 0.
        ShadowLooper.idleMainLooper();
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }
}

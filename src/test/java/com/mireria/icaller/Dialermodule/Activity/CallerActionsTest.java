/*
 * Checks the caller actions shared by the after-call popup and the caller info sheet. These are
 * the WhatsApp button, the SMS intent and blocking, and the sheet is also checked after the
 * activity is recreated.
 */
package com.mireria.icaller.Dialermodule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calls2.CallInfoDialogFragment;

import blocklist.BlockListManager;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallerActionsTest {

    /** The button labelled WhatsApp opens WhatsApp, which is not installed here. */
    private static void assertWhatsAppButton(View root) {
        // The button is a ViewGroup whose first child holds its label.
        View button = root.findViewById(R.id.addcontact_btn);
        assertEquals("WhatsApp", ((TextView) ((ViewGroup) button).getChildAt(0)).getText().toString());
        button.performClick();
        // The expected toast text is matched exactly, including the double space.
        assertEquals("Whatsapp  not installed in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterCallPopupOpensWhatsApp() {
        // The popup takes the caller's number from the "number" extra.
        AskPopupActivity popup = Robolectric.buildActivity(AskPopupActivity.class,
                new Intent().putExtra("number", "9876543210")).setup().get();
        assertWhatsAppButton(popup.getWindow().getDecorView());
    }

    @Test
    public void callerInfoSheetTextsOpensWhatsAppAndBlocks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallInfoDialogFragment sheet = new CallInfoDialogFragment(main, "Ann", "5550777");
        // Idling after `show` lets the dialog create its view before `requireView`.
        sheet.show(main.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        View root = sheet.requireView();

        root.findViewById(R.id.txt_sendmsg).performClick();
        // The message action starts an intent whose data is an `smsto:` URI with the number.
        assertEquals("smsto:5550777", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        assertWhatsAppButton(root);
        root.findViewById(R.id.blockBtn).performClick();
        // Blocking stores the number so that BlockListManager reports it as blocked.
        assertTrue(BlockListManager.isBlocked(main, "5550777"));
    }

    @Test
    public void callerInfoSheetIsRestoredWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        new CallInfoDialogFragment(screen.get(), "Ann", "5550777").show(screen.get().getSupportFragmentManager(), "info");
        ShadowLooper.idleMainLooper();
        // Recreation rebuilds the activity, and its fragment manager restores the sheet by the tag
        // "info" instead of through the constructor above. The assertion therefore checks that the
        // number survives that restore.
        screen.recreate();
        ShadowLooper.idleMainLooper();

        CallInfoDialogFragment sheet = (CallInfoDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("info");
        assertEquals("5550777", ((TextView) sheet.requireView().findViewById(R.id.number_tv)).getText().toString());
    }
}

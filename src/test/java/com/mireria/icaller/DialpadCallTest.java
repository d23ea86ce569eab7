/*
 * Drives the dialpad of MainActivity. Typed digits and the call button place an outgoing call
 * through TelecomManager and store the number as LastRecentNumber. With the field empty, the call
 * button fills it from that stored number instead of calling, or shows a toast when nothing is
 * stored. A tel link opened with ACTION_DIAL fills the field. ShadowTelecomManager records each
 * placed call for the checks.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.widget.EditText;

import app.ads.UserPrefs;

import com.mireria.icaller.adsworld.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialpadCallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowTelecomManager telecom = shadowOf(app.getSystemService(TelecomManager.class));
    private final UserPrefs prefs = new UserPrefs(app);
    private MainActivity main;

    @Before
    public void openDialpad() {
        // Granted before the activity is built, so the permission does not hold up calling.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        App.adLoadCount = 2; // the main screen then opens on the dialpad
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void typedNumberIsCalledThroughTelecom() {
        // Keys 5, 5, 5, 1, 2 give the number 55512.
        for (int key : new int[]{R.id.lout_num5, R.id.lout_num5, R.id.lout_num5, R.id.lout_num1, R.id.lout_num2}) {
            main.findViewById(key).performClick();
        }
        main.findViewById(R.id.btn_call).performClick();

        assertEquals(Uri.parse("tel:55512"), telecom.getOnlyOutgoingCall().address);
        assertEquals("55512", prefs.prefs.getString("LastRecentNumber", ""));
    }

    @Test
    public void callLinkFillsTheDialpadWithItsDecodedNumber() {
        MainActivity linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15551234", null))).setup().get();
        String shown = ((EditText) linked.findViewById(R.id.edtPhoneNumber)).getText().toString();
        // The static field is cleared before the assertion, so it is reset even if the check
        // fails.
        MainActivity.pendingPhoneNumber = "";
        assertEquals("+15551234", shown);
    }

    @Test
    public void callWithEmptyFieldBringsBackTheLastNumber() {
        prefs.editor.putString("LastRecentNumber", "5551234").commit();
        main.findViewById(R.id.btn_call).performClick();

        assertEquals("5551234", ((EditText) main.findViewById(R.id.edtPhoneNumber)).getText().toString());
        // The first press only restores the number, and no call is placed.
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());
    }

    @Test
    public void callWithNothingToCallAsksForANumber() {
        main.findViewById(R.id.btn_call).performClick();

        assertEquals("Please enter number", ShadowToast.getTextOfLatestToast());
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());
    }
}

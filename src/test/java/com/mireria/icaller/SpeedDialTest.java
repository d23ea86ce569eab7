/*
 * Sets speed-dial slot 3 from a picked contact and then calls it. An enabled PhoneAccount with
 * call-provider capability is registered, so TelecomManager has an account to call with. The
 * slot's dialog first offers Set, which opens ContactSearchActivity. The result with the number
 * fills the slot, and after that the same dialog offers Call.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void slotSetFromTheContactsCallsItsNumber() {
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName(app, MainActivity.class), "sim1");
        app.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(sim, "SIM")
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        ShadowTelecomManager telecom = shadowOf(app.getSystemService(TelecomManager.class));
        telecom.enablePhoneAccount(sim, true);
        SpeedDialActivity screen = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();

        screen.findViewById(R.id.lout_num3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCall).performClick(); // "Set"
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactSearchActivity.class.getName(), pick.getComponent().getClassName());
        // The pick is answered with RESULT_OK and the number in the number extra.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("number", "5550123"));

        screen.findViewById(R.id.lout_num3).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // A set slot's dialog names its number, and its button now calls instead of setting.
        assertEquals("Speed dial for 5550123", ((TextView) popup.findViewById(R.id.txtNumberText)).getText().toString());
        popup.findViewById(R.id.txtCall).performClick(); // "Call"
        // The call goes out through Telecom to the stored number 5550123.
        assertEquals(Uri.parse("tel:5550123"), telecom.getOnlyOutgoingCall().address);
    }
}

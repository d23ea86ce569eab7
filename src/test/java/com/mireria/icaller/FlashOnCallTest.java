/*
 * Checks that, with the flash switch on, a ringing call makes FlashLight blink the torch. A camera
 * with a flash unit is registered and the switch is clicked in FlashOnActivity. Then a ringing
 * Call built by reflection is handed to CallService, and the test polls until camera 0 reports its
 * torch on.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.ParcelableCall;
import android.telecom.Phone;

import app.calls.CallManager;
import app.flash.FlashLight;

import com.mireria.icaller.Dialermodule.CallService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FlashOnCallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetTheCall() {
        // The blink timer and the call manager are process-wide and would outlive this test.
        FlashLight.instance.timer.cancel();
        FlashLight.instance = null;
        CallManager.instance = null;
    }

    @Test
    public void flashSwitchedOnBlinksTheTorchWhileACallRings() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", camera);
        FlashOnActivity screen = Robolectric.buildActivity(FlashOnActivity.class).setup().get();
        screen.findViewById(R.id.flash_switch).performClick();

        Call call = ReflectionHelpers.callConstructor(Call.class, from(Phone.class, null), from(String.class, "1"),
                from(InCallAdapter.class, null), from(String.class, app.getPackageName()), from(int.class, 35));
        // internalUpdate applies the parcel: state ringing, a tel handle, and no children or
        // conference partners. The map lets the call look up ids, here only its own.
        ReflectionHelpers.callInstanceMethod(call, "internalUpdate", from(ParcelableCall.class,
                new ParcelableCall.ParcelableCallBuilder().setId("1").setState(Call.STATE_RINGING)
                        .setHandle(Uri.fromParts("tel", "5550123", null)).setChildCallIds(Collections.emptyList())
                        .setConferenceableCallIds(Collections.emptyList()).createParcelableCall()),
                from(java.util.Map.class, Collections.singletonMap("1", call)));
        CallService service = Robolectric.setupService(CallService.class);
        // The call is added to the shadow first, so the service's call list holds it when
        // onCallAdded runs.
        shadowOf(service).addCall(call);
        service.onCallAdded(call);

        boolean lit = false;
        // The torch blinks, so it can be off at any single check. Up to 100 rounds of 20 ms, about
        // two seconds, stop at the first time it is seen on. Each round sleeps real time and idles
        // the main looper, so both clock-timed work and main-thread posts get to run.
        for (int i = 0; i < 100 && !lit; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            lit = shadowOf(cameras).getTorchMode("0");
        }
        assertTrue(lit);
    }
}

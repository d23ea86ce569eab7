/*
 * Checks where the splash, permission and default-dialer prompt screens send the user, depending
 * on whether the app holds the dialer role and the runtime permissions. `holdDialerRole` sets up
 * the role through Robolectric's RoleManager shadow. Each test then reads the next activity
 * started through the application or activity shadow. The splash helper runs RxJava IO work
 * inline, and tearDown resets that hook so it does not carry into other tests.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;

import app.ads.UserPrefs;

import fragments.PermissionFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowRoleManager;

@RunWith(RobolectricTestRunner.class)
public class DefaultDialerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The role must be made available before it can be added as held.
     */
    private void holdDialerRole() {
        ShadowRoleManager roles = shadowOf(app.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_DIALER);
        roles.addHeldRole(RoleManager.ROLE_DIALER);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Marks the first-run flag false and grants only the given permissions. It returns the class
     * name of the activity the splash starts. The scheduler hook must be set before `create` so
     * the splash's IO work runs inline, and idling then delivers its results. If nothing is
     * started, the final call throws NullPointerException.
     */
    private String splashAfterConsentWith(String... granted) {
        UserPrefs prefs = new UserPrefs(app);
        prefs.editor.putBoolean(prefs.firstTimeKey, false).commit();
        shadowOf(app).grantPermissions(granted);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        holdDialerRole();
        Robolectric.buildActivity(ActivitySplash.class).create();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheMainScreenWhenTheAppIsTheDefaultDialer() {
        // All four permissions are granted.
        assertEquals(MainActivity.class.getName(), splashAfterConsentWith("android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG", "android.permission.WRITE_CONTACTS", "android.permission.READ_PHONE_STATE"));
    }

    @Test
    public void splashOpensThePermissionScreenWhenAPermissionIsMissing() {
        // READ_PHONE_STATE is left out, which sends the splash to the permission screen.
        assertEquals(Permission_Activity.class.getName(), splashAfterConsentWith("android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG", "android.permission.WRITE_CONTACTS"));
    }

    @Test
    public void permissionScreenAsksForThePermissionsOnceTheRoleIsGrantedThenOpensTheMainScreen() {
        // Without the role, the first thing the screen starts for a result is the role request.
        Permission_Activity screen = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());

        holdDialerRole();
        // The role is held before RESULT_OK arrives, so the screen finds it granted when handling
        // the result.
        shadow.receiveResult(request, Activity.RESULT_OK, null);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertNotNull("no permissions asked after the role was granted", asked);
        // Compared as lists, so both the order and the contents of the requested permissions must
        // match.
        assertEquals(Arrays.asList(PermissionFragment.getNeededPermissions()), Arrays.asList(asked.requestedPermissions));

        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // permission.
        int[] results = new int[asked.requestedPermissions.length];
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionScreenWithEverythingGrantedOpensTheMainScreenAndCloses() {
        holdDialerRole();
        shadowOf(app).grantPermissions("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.WRITE_CONTACTS", "android.permission.READ_PHONE_STATE");
        // Grants the screen's own needed list as well, since it is not checked against the four
        // granted above.
        shadowOf(app).grantPermissions(PermissionFragment.getNeededPermissions());
        Permission_Activity screen = Robolectric.buildActivity(Permission_Activity.class).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the main screen, the permission screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void grantingTheRoleOnThePromptOpensTheMainScreen() {
        PermissionDefaultDialer prompt = Robolectric.buildActivity(PermissionDefaultDialer.class).setup().get();
        prompt.findViewById(R.id.btnDo).performClick();
        ShadowActivity shadow = shadowOf(prompt);
        Intent request = shadow.getNextStartedActivity();
        // Without the role, the button's click starts the role request.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());

        holdDialerRole();
        shadow.receiveResult(request, Activity.RESULT_OK, null);
        Intent next = shadow.getNextStartedActivity();
        assertNotNull("no screen opened after the role was granted", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void promptGoesStraightOnWhenTheRoleIsAlreadyHeld() {
        // With the role already held, the click starts the main screen directly, with no request.
        holdDialerRole();
        PermissionDefaultDialer prompt = Robolectric.buildActivity(PermissionDefaultDialer.class).setup().get();
        prompt.findViewById(R.id.btnDo).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
    }
}

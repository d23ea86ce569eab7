package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;

import app.ads.UserPrefs;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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

    private void holdDialerRole() {
        ShadowRoleManager roles = shadowOf(app.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_DIALER);
        roles.addHeldRole(RoleManager.ROLE_DIALER);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void splashOpensTheMainScreenWhenTheAppIsTheDefaultDialer() {
        UserPrefs prefs = new UserPrefs(app);
        prefs.editor.putBoolean(prefs.firstTimeKey, false).commit();
        shadowOf(app).grantPermissions("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.WRITE_CONTACTS", "android.permission.READ_PHONE_STATE");
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        holdDialerRole();
        Robolectric.buildActivity(ActivitySplash.class).create();
        ShadowLooper.idleMainLooper();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantingTheRoleOnThePromptOpensTheMainScreen() {
        PermissionDefaultDialer prompt = Robolectric.buildActivity(PermissionDefaultDialer.class).setup().get();
        prompt.findViewById(R.id.btnDo).performClick();
        ShadowActivity shadow = shadowOf(prompt);
        Intent request = shadow.getNextStartedActivity();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());

        holdDialerRole();
        shadow.receiveResult(request, Activity.RESULT_OK, null);
        Intent next = shadow.getNextStartedActivity();
        assertNotNull("no screen opened after the role was granted", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void promptGoesStraightOnWhenTheRoleIsAlreadyHeld() {
        holdDialerRole();
        PermissionDefaultDialer prompt = Robolectric.buildActivity(PermissionDefaultDialer.class).setup().get();
        prompt.findViewById(R.id.btnDo).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
    }
}

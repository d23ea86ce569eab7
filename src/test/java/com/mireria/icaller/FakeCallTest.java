/*
 * Schedules a fake call from ActivitySettingFake and checks that the ActivityFakeCall screen it
 * starts rings and vibrates. The test first registers the default ringtone with ShadowMediaPlayer
 * and raises the ring volume. It then clicks Set, takes the started intent and builds the call
 * screen from it.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scheduledFakeCallRingsAndVibrates() {
        // ShadowMediaPlayer needs media info for a data source before it can play it; here the
        // ringtone is 1000 ms long and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0); // ringer not muted
        ActivitySettingFake settings = Robolectric.buildActivity(ActivitySettingFake.class).setup().get();
        ((EditText) settings.findViewById(R.id.edt_name)).setText("5550123");
        View seekBar = settings.findViewById(R.id.sb);
        ViewGroup row = (ViewGroup) seekBar.getParent();
        row.getChildAt(row.indexOfChild(seekBar) + 1).performClick(); // "Set", after the delay bar
        ShadowLooper.idleMainLooper();

        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals("5550123", call.getStringExtra("num"));
        ShadowChoreographer.setPaused(true); // the call screen's shine animates for ever
        // Only onCreate runs, so ringing and vibration must start there.
        ActivityFakeCall screen = Robolectric.buildActivity(ActivityFakeCall.class, call).create().get();

        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        // The pattern starts at once, then turns on and off in turn, 100 ms each except for one
        // 200 ms pause.
        assertArrayEquals(new long[]{0, 100, 100, 100, 200, 100, 100, 100}, vibrator.getPattern());
        assertTrue(screen.player.isPlaying());
        // Looping is set, so the 1000 ms ringtone repeats rather than ending.
        assertTrue(screen.player.isLooping());
    }
}

/*
 * Shows a full-screen incoming-call screen over the lock screen. onCreate places a CallScreenView
 * in rl_main, starts the background video, takes a screen wake lock, vibrates and loops the
 * default ringtone. While the activity is resumed it listens to the sensor fetched in onCreate,
 * and onSensorChanged switches between a proximity wake lock for a reading of exactly 0 and the
 * screen wake lock plus video playback for any other reading. The two wake locks, videoView and
 * callReceiver are shared fields that onDestroy releases, stops or unregisters.
 */
package com.mireria.icaller;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.calls.ActivityInitializer;
import app.dialer2.CallScreenView;
import app.dispatch.TaskRunnable;
import fakecall.CallStateListener;
import fakecall.FakeCallListener;
import app.monitor.TypedBroadcastReceiver;
import app.ui2.VideoPreparedListener;

import com.mireria.icaller.adsworld.App;

import keyguard.KeyguardHelper;

import messaging.MessageCallback;

public class ActivityFakeCall extends AppCompatActivity implements SensorEventListener, FakeCallListener, CallStateListener {

    public Sensor proximitySensor;
    public PowerManager powerManager;
    public SensorManager sensorManager;
    public ImageView im;
    /**
     * Registered for "action_call" at the start of onCreate and unregistered in onDestroy;
     * onBackPressed broadcasts that same action.
     */
    public final TypedBroadcastReceiver callReceiver = new TypedBroadcastReceiver(11, this);
    public MediaPlayer player;
    public Bitmap bitmap;
    public Vibrator vibrator;
    public CallScreenView callScreen;
    public VideoView videoView;

    public String call_num;

    /**
     * Created in onCreate and, if that failed, created lazily in onSensorChanged; onDestroy
     * releases it only when it is non-null and still held.
     */
    private PowerManager.WakeLock screenLock;
    /**
     * Stays null until the first near reading creates it, which is why onDestroy checks it for
     * null before releasing.
     */
    private PowerManager.WakeLock proximityLock;

    @Override
    public final void onBackPressed() {
        // The broadcast sits in its own try before super.onBackPressed, so a send failure is only
        // logged and never stops the screen from closing.
        try {
            Intent intent = new Intent("action_call");
            intent.putExtra("data", 7);
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Registered before anything else, so a later exception caught by the outer catch
            // still leaves a receiver for onDestroy to unregister.
            registerReceiver(callReceiver, new IntentFilter("action_call"));

            Window window = getWindow();

            // These flags let the layout draw behind the status and navigation bars, which are
            // made transparent just after.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);


            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Applies the chosen language before setContentView so that the inflated layout picks
            // it up.
            ActivityInitializer.applyLanguage(this, App.instance.getSelectedLanguage());
            setContentView(R.layout.activity_fakecall);
            KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE);

            String call_nam = getIntent().getStringExtra("num");
            int screen = getIntent().getIntExtra("status", -1);

            // A missing "num" extra becomes an empty name instead of null.
            if (call_nam == null) {
                call_nam = "";
            }
            // A "status" of -1 means the extra was absent, and only then is handleState skipped;
            // both branches build the same view.
            if (screen != -1) {
                this.callScreen = new CallScreenView(this);
                callScreen.handleState(screen);
            } else {
                this.callScreen = new CallScreenView(this);

            }
            // Links the view back to this activity as its owner and as its fake-call result
            // listener, clears callState and gives it its own AudioManager before the name is set.
            callScreen.callActivity = this;
            callScreen.callState = null;
            callScreen.audioManager = (AudioManager) callScreen.getContext().getSystemService(AUDIO_SERVICE);
            callScreen.setFakeResult(this);
            callScreen.setName(call_nam);
            RelativeLayout relativeLayout = findViewById(R.id.rl_main);
            // The -1 values are MATCH_PARENT, so the call screen fills rl_main.
            relativeLayout.addView(this.callScreen, new RelativeLayout.LayoutParams(-1, -1));

            // Video and image setup has its own try so that a failure here does not skip the
            // thread, sensor, wake lock, vibration and ringtone steps below.
            try {
                this.videoView = findViewById(R.id.vv);

                this.videoView.setOnPreparedListener(new VideoPreparedListener(0, this));
                ImageView im = findViewById(R.id.im_bg);
                this.im = im;
                im.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                // The Handler is created on the main thread with MessageCallback, so results that
                // the background task posts to it run on the UI thread.
                new Thread(new TaskRunnable(this, new Handler(new MessageCallback(3, this)), 22)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            this.sensorManager = sensorManager;
            if (sensorManager != null) {
                // Left null when SensorManager is unavailable, and onResume passes the field to
                // registerListener as it is.
                this.proximitySensor = sensorManager.getDefaultSensor(8);
            }
            this.powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            try {
                videoView.start();

                // Bright screen wake lock that also turns the screen on
                PowerManager powerManager = this.powerManager;
                if (powerManager != null) {
                    // Acquired without a timeout, so it stays held until onDestroy releases it.
                    screenLock = powerManager.newWakeLock(268435466, "tag");
                    screenLock.acquire();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On API 27 and later the activity sets show-when-locked and turn-screen-on itself and
            // asks KeyguardHelper to dismiss the keyguard; older versions add the equivalent
            // window flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
                if (keyguardManager != null) {
                    KeyguardHelper.dismissKeyguard(keyguardManager, this);
                }
            } else {

                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            this.vibrator = vibrator;
            // Durations in milliseconds alternate off and on from a 0 ms start; repeat index 1
            // restarts at the first 100 ms buzz, not at the 0 ms delay, so the pattern keeps
            // repeating.
            long[] pattern = {0, 100, 100, 100, 200, 100, 100, 100};
            if (vibrator != null) {
                vibrator.vibrate(pattern, 1);
            }
            try {
                this.player = new MediaPlayer();
                this.player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
                // The ringtone plays only when stream 2 has a non-zero volume; otherwise the
                // player is created and given its source but never prepared or started.
                if (manager != null && manager.getStreamVolume(2) != 0) {
                    this.player.setAudioStreamType(2);
                    this.player.setLooping(true);
                    this.player.prepare();
                    this.player.start();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            // Any failure before the inner tries leaves the activity with whatever setup had
            // finished, with the exception only logged.
            e4.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // isHeld is checked because releasing a lock that is not held throws.
            if (screenLock != null && screenLock.isHeld()) {
                screenLock.release();
            }
            if (proximityLock != null && proximityLock.isHeld()) {
                proximityLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(this.callReceiver);
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                // The listener is removed while paused and added back in onResume, so readings
                // only arrive while the activity is in the foreground.
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                sensorManager.registerListener(this, this.proximitySensor, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float f;
        try {
            // A missing event or values array ends the call without touching either wake lock.
            f = sensorEvent.values[0];
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only an exact 0 counts as near; any other value, such as 5, takes the else branch and
        // wakes the screen.
        if (f == 0.0f) {
            // Near: turn the screen off via proximity wake lock
            try {
                PowerManager powerManager = this.powerManager;
                if (powerManager != null) {
                    if (proximityLock == null) {
                        proximityLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "tag");
                    }
                    // Wake locks count acquisitions, so acquiring only when not already held keeps
                    // the single release in onDestroy enough to free it.
                    if (!proximityLock.isHeld()) {
                        proximityLock.acquire();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Each non-zero reading restarts the video and makes sure the screen lock is held
                // again.
                videoView.start();

                PowerManager powerManager2 = this.powerManager;
                if (powerManager2 != null) {
                    if (screenLock == null) {
                        screenLock = powerManager2.newWakeLock(268435466, "tag");
                    }
                    if (!screenLock.isHeld()) {
                        screenLock.acquire();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

}

package app.flash;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.preference.PreferenceManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The camera torch used for the flash alert on calls. blink flashes it with the on and off lengths
 * chosen on the flash screen; one shared instance serves the whole app.
 */
public final class FlashLight {
    public static FlashLight instance;

    public final Context context;
    public Timer timer;
    public boolean on = false;

    public FlashLight(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Turns the torch of the first camera that has a flash on or off. Failures (no flash, camera
     * in use) leave it as it was.
     */
    public void setTorch(boolean enable) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    manager.setTorchMode(id, enable);
                    on = enable;
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Flashes the torch count times, or until the timer is cancelled when count is -1. A blink
     * already running is replaced.
     */
    public void blink(final int count) {
        if (timer != null) {
            timer.cancel();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final long onLength = parse(prefs.getString("ON_LENGTH_VALUE", ""), 500);
        final long offLength = parse(prefs.getString("OFF_LENGTH_VALUE", ""), 500);
        final Timer blinkTimer = new Timer();
        timer = blinkTimer;
        blinkTimer.schedule(new TimerTask() {
            int left = count;

            @Override
            public void run() {
                if (left == 0) {
                    blinkTimer.cancel();
                    return;
                }
                setTorch(true);
                try {
                    Thread.sleep(onLength);
                } catch (InterruptedException ignored) {
                }
                setTorch(false);
                if (left > 0) {
                    left--;
                }
            }
        }, 0, onLength + offLength);
    }

    private static long parse(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

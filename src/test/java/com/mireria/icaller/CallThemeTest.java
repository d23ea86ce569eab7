/*
 * Robolectric tests of the call theme flow: the theme grid, the preview screen, the download
 * service, and a photo background picked through the uCrop screen. Theme files are served by a
 * local HTTP server started from stubs/themehost/files in the test that needs it and stopped after
 * each test. Background work is waited for by polling with sleeps and timed looper idles. The
 * download service is driven by hand after being reported to the activity manager as running.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.UserPrefs;

import com.mireria.icaller.service.DownloadService;
import com.sun.net.httpserver.HttpServer;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import theme.DarkModeChecker;
import themehost.ThemeHost;

@RunWith(RobolectricTestRunner.class)
public class CallThemeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer host;

    @After
    public void stopHost() {
        // Only the tests that start the host set it; stop(0) closes it without waiting for open
        // exchanges.
        if (host != null) {
            host.stop(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each sleeping 50 ms and then advancing the main looper clock by 50 ms,
        // returning as soon as the condition holds. It does not fail on timeout, so the assertion
        // that follows reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Opens the theme grid, picks the catalogue entry at position and downloads it. */
    private ShowActivity download(int position) throws Exception {
        VideoActivity grid = Robolectric.buildActivity(VideoActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.rv);
        // Waits for the grid adapter to reach three items before tapping, so the position passed
        // in must be below 3.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gif_view).performClick();
        // The preview is built from the intent the grid started, and tapping its apply text starts
        // the download service.
        ShowActivity preview = Robolectric.buildActivity(ShowActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.tv_videoapply).performClick();

        Intent start = shadowOf(preview).getNextStartedService();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, DownloadService.class);
        // Lists DownloadService among the activity manager's running services before its command
        // runs.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        // Robolectric does not run services on startService, so the service is created and given
        // start id 1 directly.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        return preview;
    }

    @Test
    public void listedThemeIsDownloadedPreviewedAndApplied() throws Exception {
        host = ThemeHost.start(new File("stubs/themehost/files"));
        ShowActivity preview = download(1);
        await(() -> preview.videoView.getVisibility() == View.VISIBLE);

        // The theme at position 1 is saved under the preview's data path as Sea.mp4.
        File file = new File(preview.dataPath, "Sea.mp4");
        assertTrue(file.length() > 0);
        assertEquals(View.VISIBLE, preview.applyText.getVisibility());
        preview.applyText.performClick();
        // Runs 200 ms of main looper time after the tap, before the stored values are read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // Applying stores the file path under photo in the dark mode checker's preferences and 1
        // under NowSetTheme; getPath on both sides compares them in one form.
        assertEquals(file.getPath(), new File(new DarkModeChecker(app).preferences.getString("photo", "")).getPath());
        assertEquals(1, new UserPrefs(app).prefs.getInt("NowSetTheme", 0));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewListensForItsDownloadOnceUntilItCloses() {
        // The extras name a theme without downloading anything, and the data extra is empty.
        ActivityController<ShowActivity> preview = Robolectric.buildActivity(ShowActivity.class, new Intent()
                .putExtra("data", "").putExtra("datapath", "/themes/").putExtra("dataname", "Sea")).setup();
        // A pause and resume must leave exactly one registration of themeReceiver, not two.
        preview.pause().resume();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver == preview.get().themeReceiver).count());
        // After destroy the receiver must no longer be registered at all.
        preview.pause().stop().destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver == preview.get().themeReceiver));
    }

    @Test
    public void themeThatCannotBeFetchedGivesTheErrorToast() throws Exception {
        // The host is not started here, and downloading position 2 must end in the error toast.
        download(2);
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals("Error downloading files, please check the path or network connection",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPhotoBecomesTheBackgroundThroughTheCropScreen() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a 9 by 16 pixel PNG into the cache dir; its file uri is returned below as the
            // pick result.
            Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        VideoActivity grid = Robolectric.buildActivity(VideoActivity.class).setup().get();
        grid.findViewById(R.id.im_photo).performClick();
        // Taps the dialog view with id 10, then gives the main looper one second before the
        // started picker intent is read.
        ShadowDialog.getLatestDialog().findViewById(10).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent pick = shadowOf(grid).getNextStartedActivity();
        // Feeding the picked file uri back as the result makes the grid start the crop screen.
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(grid).getNextStartedActivity();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen's own result code and intent are handed back to the grid as its activity
        // result.
        shadowOf(grid).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        String photo = new DarkModeChecker(app).preferences.getString("photo", "");
        // The stored photo path must lie under the grid's photo dir and point to a non-empty file.
        assertTrue(photo, photo.startsWith(grid.photoDir) && new File(photo).length() > 0);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }
}

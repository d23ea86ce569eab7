/*
 * Shows call themes, found as files in a hidden theme folder, in a two-column grid. It also lets
 * the user pick a photo, which is either cropped and saved or stored by path as the "photo"
 * preference. loadThemes rebuilds the list from disk with a null first entry, then starts
 * ThemeLoader. onResume rebuilds the list and attaches a fresh ThemeAdapter. A pick with request 1
 * opens uCrop, and the crop result is decoded, saved under the photo folder and recorded through
 * DarkModeChecker's editor.
 */
package com.mireria.icaller;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ThemeAdapter;
import adapters.ThemeClickListener;

import app.fab.MultiTaskCallback;

import app.calls.ActivityInitializer;

import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.item.ItemTheme;
import com.yalantis.ucrop.UCropActivity;

import app.data.NumberDbHelper;

import app.dialog.MediaPickerDialog;

import app.dispatch.CallbackAdapter;

import executors.TaskExecutor;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import loaders.ThemeLoader;

import theme.DarkModeChecker;

import app.theme.ThemeHelper;

import util.ViewUtils;

public class VideoActivity extends AppCompatActivity implements ThemeClickListener {
    /**
     * Both folders sit under ThemeHelper.getStorageRoot and have names starting with a dot;
     * loadThemes scans themeDir, and cropped photos are written to photoDir.
     */
    public String themeDir;
    public String photoDir;
    public View vbg;
    public ProgressBar proload;
    public RecyclerView rv;
    public ThemeAdapter themeAdapter;
    public final TaskExecutor executor = new TaskExecutor(6);
    /**
     * Raw list of ItemTheme entries, with null at index 0 after every load.
     */
    public ArrayList themes;

    public void onClick(View view) {
        if (view.getId() == R.id.im_photo) {
            new MediaPickerDialog(this, new CallbackAdapter(25, this)).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        Resources resources = getResources();
        // Kept in a variable so the light-mode branch can reapply the same navigation bar color.
        int navColor = R.color.colorNavi;
        window.setNavigationBarColor(resources.getColor(navColor));
        getWindow().setStatusBarColor(-1);
        ActivityInitializer.init(this, App.appInstance.getSelectedLanguage());

        setContentView(R.layout.activity_video);

        new NumberDbHelper(this);
        this.vbg = findViewById(R.id.ll_main);
        this.proload = (ProgressBar) findViewById(R.id.proload);
        this.themeDir = ThemeHelper.getStorageRoot(this) + "/.theme/";
        this.photoDir = ThemeHelper.getStorageRoot(this) + "/.photo/";
        this.rv = (RecyclerView) findViewById(R.id.rv);
        this.themes = new ArrayList();
        // loadThemes runs here and again in onResume, so the first start scans the folder twice.
        loadThemes();
        // Dark mode paints the root view, navigation bar and status bar dark and clears the system
        // UI flags, then returns. Otherwise the light colors are set and flag 8192 is applied.
        if (new DarkModeChecker(this).isDarkMode()) {
            this.vbg.setBackgroundColor(getResources().getColor(R.color.blckbg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
            return;
        }
        this.vbg.setBackgroundColor(-1);
        getWindow().setNavigationBarColor(getResources().getColor(navColor));
        getWindow().setStatusBarColor(-1);
        getWindow().getDecorView().setSystemUiVisibility(8192);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume rebuilds the list and creates a new adapter, so theme files added while
        // paused show up. The progress bar is hidden as soon as the adapter is set.
        loadThemes();
        this.themeAdapter = new ThemeAdapter(this.themes, this, this);
        this.rv.setHasFixedSize(true);
        this.proload.setVisibility(View.GONE);
        this.rv.setAdapter(this.themeAdapter);
        this.rv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    public final void loadThemes() {
        // Clearing first keeps entries from doubling when the method runs from both onCreate and
        // onResume.
        this.themes.clear();
        File file = new File(this.themeDir);
        if (!file.exists()) {
            // The folder is created on first use, so an empty folder produces no theme entries
            // instead of a missing-folder case.
            file.mkdirs();
        }
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {

            for (File themeFile : files) {
                String name = themeFile.getName();
                // The theme name is the file name up to its first dot: "ocean.mp4" gives "ocean",
                // "a.b.mp4" gives "a", and "noext" stays "noext".
                int dot = name.indexOf(".");
                String themeName = (String) name.subSequence(0, dot < 0 ? name.length() : dot);
                String path = themeFile.getPath();
                this.themes.add(new ItemTheme(themeName, path, ""));
            }
        }
        if (this.themes != null) {
            // A null entry is always inserted at index 0, so the adapter sees one more item than
            // there are files, and an empty folder still gives a one-item list.
            this.themes.add(0, null);
        }
        // ThemeLoader is executed as a task and given a MultiTaskCallback tagged 21 with this
        // activity.
        new ThemeLoader(this, new MultiTaskCallback(21, this)).execute(new Void[0]);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code -1 is handled; any other result is ignored without a message.
        if (resultCode == -1) {
            try {
                // With a data URI, request 1 starts uCrop with output capped at 1500 by 1500
                // pixels, written to a timestamped JPEG in the cache dir. Any other request code
                // stores the picked file's path directly as "photo".
                if (intent.getData() != null) {
                    switch (requestCode) {
                        case 1:
                            File file = new File(this.photoDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            try {
                                File appDir = new File(this.photoDir + "/" + getString(R.string.app_name) + "/");
                                if (!appDir.exists()) {
                                    appDir.mkdirs();
                                }
                                Uri data = intent.getData();
                                Uri outputUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg"));
                                Intent cropIntent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                                bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                                bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1500);
                                bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1500);
                                cropIntent.setClass(this, UCropActivity.class);
                                cropIntent.putExtras(bundle);
                                startActivityForResult(cropIntent, 69);
                                break;
                            } catch (Exception e) {
                                Toast.makeText(this, "Error: Can not open image", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        default:
                            new DarkModeChecker(this).editor.putString("photo", ViewUtils.getPathFromUri(this, intent.getData())).apply();
                            break;
                    }
                    // This toast follows both switch branches, so for request 1 it appears as soon
                    // as the crop screen is launched, and also after the error toast.
                    Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a data URI, only the crop request 69 continues; other request codes
                // return silently.
                if (requestCode != 69) {
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(this, "Error: Can not open image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Result of the crop request: store the cropped image as the photo
            try (InputStream inputStream = getContentResolver().openInputStream((Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"))) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, null);
                if (bitmap != null) {
                    String fileName = System.currentTimeMillis() + ".jpg";
                    ThemeHelper.saveBitmap(bitmap, this.photoDir + fileName);
                    new DarkModeChecker(this).editor.putString("photo", this.photoDir + fileName).apply();
                    inputStream.close();
                    Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the activity directly without calling super.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}

/*
 * Previews one theme item passed in through intent extras and lets the user apply it. When the
 * "data" extra is empty, it plays a video whose address is built from "datapath" + "dataname" +
 * ".mp4" and shows an Apply button. Otherwise it loads the "data" string into an image view with
 * Glide and shows a download button. Applying writes the video path and the "videoposi" position
 * into two preference stores, then runs a DelayedActionRunnable after 200 ms. A
 * TypedBroadcastReceiver for "theme.broadcast" is registered in onCreate and unregistered in
 * onDestroy, and playback is stopped in onStop.
 */
package com.mireria.icaller;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.UserPrefs;
import app.calls.ActivityInitializer;
import app.monitor.TypedBroadcastReceiver;
import app.ui2.ApplyClickListener;
import app.ui2.DelayedActionRunnable;
import app.ui2.VideoPreparedListener;

import ads.core.PathUtils;

import com.bumptech.glide.Glide;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.custom.BoldText;

import compat.PermissionCompat;

import theme.DarkModeChecker;


public class ShowActivity extends AppCompatActivity {
    public String data;
    public String dataLink;
    public String dataName;
    public String dataPath;
    public BoldText applyText;
    public ImageView themeImageView;
    public int videoPosition;
    public BoldText videoApplyText;
    public VideoView videoView;
    public final TypedBroadcastReceiver themeReceiver = new TypedBroadcastReceiver(18, this);
    public IntentFilter themeFilter;


    public void apply (View view){
        DarkModeChecker darkModeChecker = new DarkModeChecker(ShowActivity.this);
        // Stores the full video path under the key "photo", built by PathUtils.join from dataPath,
        // dataName and ".mp4". These are the same three pieces that onCreate concatenates to play
        // the preview.
        darkModeChecker.editor.putString("photo", PathUtils.join(new StringBuilder().append(dataPath), dataName, ".mp4")).apply();
        UserPrefs userPrefs = new UserPrefs(ShowActivity.this);
        userPrefs.editor.putInt("NowSetTheme", videoPosition).commit();
        // new Handler() binds to the looper of the calling thread, which is the main thread for a
        // click. It runs action 0 of DelayedActionRunnable 200 ms after both preference writes.
        new Handler().postDelayed(new DelayedActionRunnable(ShowActivity.this, 0), 200);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.createLocaleContext(this, App.instance.getSelectedLanguage());
        setContentView(R.layout.activity_show);

        // assign intentFilter
        themeFilter = new IntentFilter();
        themeFilter.addAction("theme.broadcast");
        // flag 4 keeps the receiver private to this app
        PermissionCompat.register(this,
                themeReceiver,
                themeFilter,
                4);

        data = getIntent().getStringExtra("data");
        dataLink = getIntent().getStringExtra("datalink");
        dataPath = getIntent().getStringExtra("datapath");
        dataName = getIntent().getStringExtra("dataname");
        // Defaults to 0 when the extra is absent. This is the value that apply() saves as
        // "NowSetTheme".
        videoPosition = getIntent().getIntExtra("videoposi", 0);
        themeImageView = findViewById(R.id.img_theme);
        videoView = findViewById(R.id.vv);
        videoApplyText = findViewById(R.id.tv_videoapply);
        applyText = findViewById(R.id.tv_apply);
        applyText.setVisibility(View.GONE);
        videoApplyText.setText(getString(R.string.download));
        videoApplyText.setOnClickListener(new ApplyClickListener(ShowActivity.this));

        // An empty "data" string selects the video preview. The extra must be present, because a
        // null value cannot take isEmpty().
        if (data.isEmpty()) {
            videoView.setVisibility(View.VISIBLE);
            applyText.setVisibility(View.VISIBLE);
            videoApplyText.setVisibility(View.GONE);
            themeImageView.setVisibility(View.GONE);
            applyText.setText(getString(R.string.apply));
            // Prepared-listener mode 1 is attached before the URI is set, so it is in place when
            // the video becomes ready.
            videoView.setOnPreparedListener(new VideoPreparedListener(1, ShowActivity.this));
            videoView.setVideoURI(Uri.parse(dataPath + dataName + ".mp4"));
            videoView.start();
        } else {
            // In the image branch the earlier defaults stay: applyText is hidden, the download
            // button is shown, and the video view is never given a URI.
            Glide.with(ShowActivity.this).load(data).into(themeImageView);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        this.getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
        this.getWindow().setStatusBarColor(this.getColor(R.color.colorNavi));
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }



    @Override
    public final void onStop() {
        super.onStop();
        try {
            // In the image branch the video view was never started, so isPlaying() is false and
            // nothing is stopped. Any exception is printed rather than rethrown, so onStop still
            // returns normally.
            if (this.videoView.isPlaying()) {
                this.videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the PermissionCompat.register call in onCreate, so the receiver lives exactly
        // as long as this activity instance.
        unregisterReceiver(themeReceiver);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is not called, so default back handling does not run. The only
        // response is action 1 of DelayedActionRunnable, posted 50 ms later on this thread's
        // looper.
        new Handler(Looper.myLooper()).postDelayed(new DelayedActionRunnable(ShowActivity.this, 1), 50);
    }
}

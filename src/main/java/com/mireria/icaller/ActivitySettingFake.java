/*
 * Lets the user choose a delay and schedule a fake call. onClickFake posts startFakeCall to a
 * Handler after progress seconds, shows a toast and closes the screen. onCreate binds the views,
 * hooks up SeekBarListener and BackClickListener, and colours the text, background and system bars
 * for dark or light mode.
 */
package com.mireria.icaller;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.call.ui.CallUiTask;
import ui.BackClickListener;
import ui.SeekBarListener;

import com.mireria.icaller.adsworld.App;

import app.calls.ActivityInitializer;

import theme.DarkModeChecker;

public class ActivitySettingFake extends AppCompatActivity {


    public RelativeLayout rl_main;
    public EditText numberInput;
    /**
     * Delay in seconds, starting at 0, that onCreate shows in tv and onClickFake converts to
     * milliseconds.
     */
    public int progress;
    public LinearLayoutCompat left_ll;
    /**
     * tv and tv_tv_sec both point at the same tv_sec view.
     */
    public TextView title, tv_content, tv_time, tv_tv_sec;
    public TextView tv;
    public final CallUiTask startFakeCall = new CallUiTask(7, this);


    public void onClickFake(View view) {
        try {
            // The posted task runs after finish(); for example, progress 5 runs startFakeCall 5000
            // ms later, and progress 0 runs it on the next message loop.
            new Handler().postDelayed(startFakeCall, this.progress * 1000);
            Toast.makeText(this, "Set Fake Call", Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.applyLanguage(this, App.instance.getSelectedLanguage());
        setContentView(R.layout.activity_setting_fake);
        this.left_ll = findViewById(R.id.left_ll);
        this.numberInput = findViewById(R.id.edt_name);
        TextView textView = findViewById(R.id.tv_sec);
        this.tv = textView;
        this.title = findViewById(R.id.tv_title_lag);
        this.tv_content = findViewById(R.id.tv_content);
        this.rl_main = findViewById(R.id.rl_main);
        this.tv_time = findViewById(R.id.tv_delay);
        this.tv_tv_sec = findViewById(R.id.tv_sec);
        // Shows the starting delay, which is "0s" on a fresh screen.
        textView.setText(this.progress + "s");
        ((SeekBar) findViewById(R.id.sb)).setOnSeekBarChangeListener(new SeekBarListener(this));
        this.left_ll.setOnClickListener(new BackClickListener(this));
        // Dark mode returns early, so the light colours and the light status bar flag below apply
        // only when it is off.
        if (new DarkModeChecker(this).isDark()) {
            this.title.setTextColor(Color.WHITE);
            this.tv_content.setTextColor(Color.WHITE);
            this.tv_time.setTextColor(Color.WHITE);
            this.tv_tv_sec.setTextColor(Color.WHITE);
            this.rl_main.setBackgroundColor(getColor(R.color.blckbg));
            getWindow().setStatusBarColor(getColor(R.color.blckbg));
            getWindow().setNavigationBarColor(Color.BLACK);
            return;
        }
        this.title.setTextColor(Color.BLACK);
        this.tv_content.setTextColor(Color.BLACK);
        this.tv_time.setTextColor(Color.BLACK);
        this.tv_tv_sec.setTextColor(Color.BLACK);
        // Only the light theme gives the seconds label a white background.
        this.tv_tv_sec.setBackgroundColor(Color.WHITE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
        getWindow().setStatusBarColor(Color.WHITE);
        // The light status bar flag makes the status icons dark so they show against the white
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public final void onBackPressed() {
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

    @Override
    public final void onResume() {
        super.onResume();
    }
}

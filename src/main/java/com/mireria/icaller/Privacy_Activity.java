/*
 * Shows the privacy policy in a WebView with JavaScript enabled, with a progress bar and a back
 * image that has its own listener. The screen applies the saved app language before inflating its
 * layout, and it colours the background and system bars by the dark-mode setting.
 */
package com.mireria.icaller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mireria.icaller.adsworld.App;

import ui.BackClickListener;
import ui.PrivacyWebClient;

import app.calls.ActivityInitializer;

import theme.DarkModeChecker;

public class Privacy_Activity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applying the language before setContentView lets the inflated layout pick up strings in
        // the saved language.
        ActivityInitializer.applyLanguage(this, App.appInstance.getSelectedLanguage());
        setContentView(R.layout.activity_privacy);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.loadpro);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyWebClient(0, this));
        webView.setWebViewClient(new PrivacyWebClient(1, this));
        webView.loadUrl("https://app-policy.example/home");
        rootLayout = findViewById(R.id.relative);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new BackClickListener(this));
        // Clearing the system UI flags in dark mode gives light status bar icons, while the
        // light-status-bar flag gives dark icons on white.
        if (new DarkModeChecker(this).isDarkMode()) {
            rootLayout.setBackgroundColor(getColor(R.color.blckbg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always closes the screen instead of stepping back through pages the WebView has
        // visited.
        finish();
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

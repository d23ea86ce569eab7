/*
 * Shows a language picker while a native ad loads behind a shimmer placeholder. It applies the
 * saved app language, builds a fixed list of five languages, marks the saved one as selected and
 * hands the list to a RecyclerView adapter. A back arrow is shown only when the launching intent
 * sets isShowBack, and the done button gets its own listener. Title, background and system bar
 * colours follow the dark-mode setting.
 */
package com.mireria.icaller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.FailedLoadCallback;
import app.ads.NativeAdListener;

import app.calls.ActivityInitializer;
import app.calls.MultiItemAdapter;

import app.ui2.LanguageBackListener;
import app.ui2.LanguageSelectListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.item.LanguageModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import service.CallServiceHolder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import theme.DarkModeChecker;

public class LanguageActivity extends AppCompatActivity {

    public AppCompatImageView ivBack;
    public AppCompatTextView txtTitle;
    /**
     * Starts as the first list entry, English, and changes only when the saved code matches an
     * entry's code exactly.
     */
    public LanguageModel selectedLanguage;
    /**
     * Read from the intent extra of the same name and false when the extra is absent, so the back
     * arrow is hidden by default.
     */
    public boolean isShowBack = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);
        // The shimmer runs as a placeholder, and its container is passed to the native ad listener
        // together with the ad views.
        final ShimmerFrameLayout cntHomeShimmerContainer = findViewById(R.id.shimmer_view_container);
        cntHomeShimmerContainer.startShimmer();
        TemplateView templateView_cnt = findViewById(R.id.my_template);
        RelativeLayout relativeLayout = findViewById(R.id.ad_rl);
        TextView textView_cnt = findViewById(R.id.bannerimg);
        FrameLayout framelayout_cnt = findViewById(R.id.framcustom);
        // Native ad loader for the language screen
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, AdManager.nativeUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener(textView_cnt, relativeLayout, templateView_cnt, cntHomeShimmerContainer, this, framelayout_cnt, 1);
        loaderBuilder.forNativeAd(nativeAdListener);
        FailedLoadCallback adListener = new FailedLoadCallback(0);
        loaderBuilder.withAdListener(adListener);
        AdLoader adLoader = loaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        ActivityInitializer.applyLanguage(this, App.appInstance.getSelectedLanguage());
        Intent intent = getIntent();
        isShowBack = intent.getBooleanExtra("isShowBack", false);
        ivBack = (AppCompatImageView) findViewById(R.id.ivBack);
        txtTitle = (AppCompatTextView) findViewById(R.id.txtTitle);
        if (isShowBack) {
            ivBack.setOnClickListener(new LanguageBackListener(this));
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        findViewById(R.id.ivDone).setOnClickListener(new LanguageSelectListener(this));
        String str = App.appInstance.getSelectedLanguage();
        // The default locale's language code, such as "hi", is used only to move a matching entry
        // to the top of the list, never to select it.
        String language = Locale.getDefault().getLanguage();
        ArrayList<LanguageModel> datalist = new ArrayList();
        LanguageModel usalangList = new LanguageModel("English", "en", "(English)", R.drawable.ic_logoeng);
        datalist.add(usalangList);
        datalist.add(new LanguageModel("Hindi", "hi", "(हिंदी)", R.drawable.ic_logohindi));
        datalist.add(new LanguageModel("Indonesian", "id", "(Indonesia)", R.drawable.ic_logoindonesia));
        datalist.add(new LanguageModel("Thai", "th", "(แบบไทย)", R.drawable.ic_logothai));
        datalist.add(new LanguageModel("Philippines", "fi", "(Pilipinas)", R.drawable.ic_logophilipine));

        // English is the fallback selection because it is added first.
        selectedLanguage = datalist.get(0);
        LanguageModel findlangList = null;
        boolean found = false;
        // The first pass runs only for a non-blank saved code. It selects the entry whose code
        // equals it, clears every other entry, and separately remembers the entry whose code
        // equals the device language.
        if (str != null && !str.trim().isEmpty()) {
            Iterator<LanguageModel> it = datalist.iterator();
            while (it.hasNext()) {
                LanguageModel langList = it.next();
                if (str.equals(langList.getLangCode())) {
                    langList.setSelected(true);
                    selectedLanguage = langList;
                    found = true;
                } else {
                    langList.setSelected(false);
                }
                if (language != null && !language.trim().isEmpty() && language.equals(langList.getLangCode())) {
                    findlangList = langList;
                }
            }
        }

        // Fall back to English when the saved language is missing or unknown
        if (!found) {
            Iterator<LanguageModel> it = datalist.iterator();
            while (it.hasNext()) {
                LanguageModel langList = it.next();
                // With no saved match, English is selected and also becomes the entry to move,
                // replacing any device-language match. So the device language is promoted only
                // when the saved code was recognised.
                if (langList.getLangCode().equals("en")) {
                    langList.setSelected(true);
                    findlangList = langList;
                    break;
                }
            }
        }
        // Moving the remembered entry to index 0 reorders the list. With saved "th" and device
        // "hi", Thai is selected and the order becomes Hindi, English, Indonesian, Thai,
        // Philippines. In the fallback case English is removed and put back at index 0, so the
        // order does not change.
        if (findlangList != null) {
            datalist.remove(findlangList);
            datalist.add(0, findlangList);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listLanguages);
        MultiItemAdapter bAdapter = new MultiItemAdapter(this, datalist, new CallServiceHolder(9, this), 2);
        recyclerView.setAdapter(bAdapter);
        // Clearing the system UI flags in dark mode gives light status bar icons on the dark
        // background, and the light-status-bar flag in the other branch gives dark icons on white.
        if (new DarkModeChecker(this).isDarkMode()) {
            txtTitle.setTextColor(Color.WHITE);
            findViewById(R.id.rel_main).setBackgroundColor(getColor(R.color.blckbg));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            txtTitle.setTextColor(Color.BLACK);
            findViewById(R.id.rel_main).setBackgroundColor(Color.WHITE);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

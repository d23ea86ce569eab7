package com.mireria.icaller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import b.b_2;

import app.ads.AdManager;
import app.ads.FailedLoadCallback;
import app.ads.NativeAdListener;

import app.calls.ActivityInitializer;
import calls.AdConfig;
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

import handlers.CallServiceHolder;

import n5.e_2;

import ads.core.kk;
import ads.core.ln;
import ads.core.pg;
import ads.core.rh;
import ads.core.zt;

import u5.b2_2;
import u5.c2_2;
import u5.e0_2;
import u5.j_2;
import u5.m2_2;
import u5.n2_2;
import u5.o_2;
import u5.q_2;
import u5.y2_2;

import theme.DarkModeChecker;

/**
 * Language picker. It marks the saved language as selected and moves the entry matching the device
 * locale to the top of the list.
 */
public class LanguageActivity extends AppCompatActivity {

    public AppCompatImageView ivBack;
    public AppCompatTextView txtTitle;
    public LanguageModel selectedLanguage;
    public boolean isShowBack = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);
        final ShimmerFrameLayout cntHomeShimmerContainer = findViewById(R.id.shimmer_view_container);
        cntHomeShimmerContainer.c();
        TemplateView templateView_cnt = findViewById(R.id.my_template);
        RelativeLayout relativeLayout = findViewById(R.id.ad_rl);
        TextView textView_cnt = findViewById(R.id.bannerimg);
        FrameLayout framelayout_cnt = findViewById(R.id.framcustom);
        AdConfig adConfig = AdManager.config;
        // Native ad loader for the language screen
        b_2 clientApi = o_2.f.b;
        ln adapterCreator = new ln();
        e0_2 adLoader_cnt = (e0_2) new j_2(clientApi, this, AdManager.nativeUnitId, adapterCreator).d(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(textView_cnt, relativeLayout, templateView_cnt, cntHomeShimmerContainer, this, framelayout_cnt, 1);
        // A RemoteException while attaching either listener does not abort the screen. Setup goes
        // on and the ad request is still built.
        try {
            adLoader_cnt.H0(new kk(1, nativeAdListener));
        } catch (RemoteException e) {
            x5.e0_2.i(5);
        }
        FailedLoadCallback adListener = new FailedLoadCallback(0);
        try {
            adLoader_cnt.y1(new y2_2(adListener));
        } catch (RemoteException e) {
            x5.e0_2.i(5);
        }
        e_2 adLoader;
        try {
            // If building the loader fails, a loader wrapping a new m2_2 is used instead, so
            // adLoader is always assigned before the request below.
            adLoader = new e_2(this, adLoader_cnt.c());
        } catch (RemoteException e) {
            x5.e0_2.i(6);
            n2_2 emptyLoader = new n2_2();
            adLoader = new e_2(this, new m2_2(emptyLoader));
        }
        adConfig = AdManager.config;
        b2_2 requestBuilder = new b2_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        c2_2 adRequest = new c2_2(requestBuilder);
        Context adContext = adLoader.a;
        pg.a(adContext);
        // Load on a background executor when the flag allows it, otherwise directly
        if ((Boolean) rh.c.k() && (Boolean) q_2.d.c.a(pg.K9)) {
            zt.b.execute(new n.j_2(adLoader, adRequest, 19));
        } else {
            try {
                adLoader.b.v2(t.a_2.l(adContext, adRequest));
            } catch (RemoteException e) {
                x5.e0_2.i(6);
            }
        }
        ActivityInitializer.applyLanguage(this, App.appInstance.getSelectedLanguage());
        Intent intent = getIntent();
        // A launch without this extra hides the back arrow, so the user can leave only through the
        // done button.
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
        String language = Locale.getDefault().getLanguage();
        ArrayList<LanguageModel> datalist = new ArrayList();
        LanguageModel usalangList = new LanguageModel("English", "en", "(English)", R.drawable.ic_logoeng);
        datalist.add(usalangList);
        datalist.add(new LanguageModel("Hindi", "hi", "(हिंदी)", R.drawable.ic_logohindi));
        datalist.add(new LanguageModel("Indonesian", "id", "(Indonesia)", R.drawable.ic_logoindonesia));
        datalist.add(new LanguageModel("Thai", "th", "(แบบไทย)", R.drawable.ic_logothai));
        datalist.add(new LanguageModel("Philippines", "fi", "(Pilipinas)", R.drawable.ic_logophilipine));

        // English, at index 0, stays the selection unless a saved code matches below.
        selectedLanguage = datalist.get(0);
        LanguageModel findlangList = null;
        boolean found = false;
        // Locale matching also runs only inside this block. With no saved language, no locale
        // entry is moved to the top.
        if (str != null && !str.trim().isEmpty()) {
            Iterator<LanguageModel> it = datalist.iterator();
            while (it.hasNext()) {
                LanguageModel langList = it.next();
                // The match is exact and case-sensitive against getLangCode. Every other entry is
                // cleared, so only the match stays selected.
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
                // This replaces any locale match, so an unmatched saved code puts English, not the
                // locale language, on top.
                if (langList.getLangCode().equals("en")) {
                    langList.setSelected(true);
                    findlangList = langList;
                    break;
                }
            }
        }
        // Example: saved "en" and locale "th" turn [en, hi, id, th, fi] into [th, en, hi, id, fi].
        if (findlangList != null) {
            datalist.remove(findlangList);
            datalist.add(0, findlangList);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.listLanguages);
        MultiItemAdapter bAdapter = new MultiItemAdapter(this, datalist, new CallServiceHolder(9, this), 2);
        recyclerView.setAdapter(bAdapter);
        // A visibility of 0 clears the light-status-bar flag, so the status icons draw light on
        // the dark bar.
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

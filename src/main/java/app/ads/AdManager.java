package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

import ads.core.kg;
import ads.core.kk;
import ads.core.ln;
import ads.core.pg;
import ads.core.rh;
import ads.core.zt;

import u5.b2_2;
import u5.c2_2;
import u5.e0_2;
import u5.m2_2;
import u5.n2_2;
import u5.o_2;
import u5.q_2;
import u5.y2_2;

/**
 * Ad Manager
 */
public abstract class AdManager {

    /**
     * All state is static and shared. The callback classes write these fields directly.
     */
    public static c6.c_2 nativeAd;

    public static y5.a_2 interstitialAd;

    public static final String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    
    public static final String appOpenUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    
    public static final String rewardedUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    
    public static final String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    
    public static final String exitUnitId = "YOUR_EXIT_AD_UNIT_ID";
    
    public static final String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    
    public static final String rewardedInterstitialUnitId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
    
    public static final String splashUnitId = "YOUR_SPLASH_AD_UNIT_ID";
    
    public static int showCount = 0;

    public static AdCloseListener closeListener;

    public static mb.d_2 adConfig;

    public static ArrayList<c6.c_2> nativeAdList = new ArrayList<>();

    public static boolean adShowing = false;
    public static ArrayList pendingAdList = new ArrayList();

    /**
     * Show interstitial
     *
     * @param context Activity class
     */
    public static void showInterstitial(Activity context, AdCloseListener adCloseListener) {
        // Set first because every branch below, and the show callbacks, call it.
        closeListener = adCloseListener;
        UserPrefs prefs = new UserPrefs(context);
        if (showCount % prefs.prefs.getInt("AdmShowclick", 1) == 0) {
            if (interstitialAd != null) {
                interstitialAd.c(context);
                // Variant 0 with the Activity as target: on close it notifies the listener and
                // preloads the next interstitial.
                interstitialAd.b(new AppOpenCallback(0,context));
            } else {
                adShowing = false;
                closeListener.onAdClosed();
                // No ad is ready: the caller continues right away and a load starts for next time.
                loadInterstitial(context);
            }
        } else {
            adShowing = false;
            closeListener.onAdClosed();
        }
        // Counts every call, shown or skipped, so the interval is measured in calls.
        showCount++;
    }

    public static void loadNativeAd(Context context, TemplateView template, RelativeLayout adContainer, TextView loadingText,
                             FrameLayout placeholderView, ShimmerFrameLayout shimmerView) {
        // Rejects a null context before any loader is built.
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        o_2 adMgr = o_2.f;
        b.b_2 builder = adMgr.b;
        ln opts = new ln();
        u5.j_2 loaderTask = new u5.j_2(builder, context, nativeUnitId, opts);
        e0_2 loaderBuilder = (e0_2) loaderTask.d(context, false);
        kk loadedListener = new kk(1, new NativeAdListener(loadingText, adContainer, template, shimmerView, context, placeholderView, 0));
        try {
            loaderBuilder.H0(loadedListener);
        } catch (RemoteException e) {
            x5.e0_2.i(5);
        }
        FailedLoadCallback failedLoadCallback = new FailedLoadCallback(2);
        try {
            loaderBuilder.y1(new y2_2(failedLoadCallback));
        } catch (RemoteException e) {
            x5.e0_2.i(5);
        }
        n5.e_2 service;
        try {
            service = new n5.e_2(context, loaderBuilder.c());
        } catch (RemoteException e) {
            x5.e0_2.i(6);
            n2_2 sdkCoreAdapter= new n2_2();
            service = new n5.e_2(context,new m2_2(sdkCoreAdapter));
        }
        b2_2 adRequestBuilder = new b2_2();
        adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        c2_2 adRequest = new c2_2(adRequestBuilder);
        Context ctx = service.a;
        pg.a(ctx);
        // When both flags are on, the request runs on the zt.b executor and the method returns.
        // Otherwise it is sent directly on this thread.
        if (((Boolean) rh.c.k()).booleanValue()) {
            kg flag = pg.K9;
            q_2 flagStore = q_2.d;
            if (((Boolean) flagStore.c.a(flag)).booleanValue()) {
                zt.b.execute(new n.j_2(service, adRequest, 19));
                return;
            }
        }
        try {
            service.b.v2(t.a_2.l(ctx, adRequest));
        } catch (RemoteException unused) {
            x5.e0_2.i(6);
        }

    }

    /**
     * Checks only for a cached ad. During a load the field is still null, so a second call starts
     * another request.
     */
    public static void loadInterstitial(Activity context) {
        if (interstitialAd == null) {
            n5.g_2 adRequest = new n5.g_2(new n5.f_2());
            y5.a_2.a(context, interstitialUnitId, adRequest, new InterstitialLoadCallback(0));
        }
    }

    /**
     * Same steps as loadNativeAd. The variant numbers differ, but neither listener changes its
     * behavior with them.
     */
    public static void loadNativeAdSecondary(Context context, TemplateView template, RelativeLayout adContainer, TextView loadingText, FrameLayout placeholderView, ShimmerFrameLayout shimmerView) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        o_2 adMgr = o_2.f;
        b.b_2 builder = adMgr.b;
        ln opts = new ln();
        u5.j_2 loaderTask = new u5.j_2(builder, context, nativeUnitId, opts);
        e0_2 loaderBuilder = (e0_2) loaderTask.d(context, false);
        kk loadedListener = new kk(1, new NativeAdListener(loadingText, adContainer, template, shimmerView, context, placeholderView, 2));
        try {
            loaderBuilder.H0(loadedListener);
        } catch (RemoteException e) {
            x5.e0_2.i(5);
        }
        FailedLoadCallback failedLoadCallback = new FailedLoadCallback(1);
        try {
            loaderBuilder.y1(new y2_2(failedLoadCallback));
        } catch (RemoteException e) {
            x5.e0_2.i(5);
        }
        n5.e_2 service;
        try {
            service = new n5.e_2(context, loaderBuilder.c());
        } catch (RemoteException e) {
            x5.e0_2.i(6);
            n2_2 sdkCoreAdapter= new n2_2();
            service = new n5.e_2(context,new m2_2(sdkCoreAdapter));
        }
        b2_2 adRequestBuilder = new b2_2();
        adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        c2_2 adRequest = new c2_2(adRequestBuilder);
        Context ctx = service.a;
        pg.a(ctx);
        if (((Boolean) rh.c.k()).booleanValue()) {
            kg flag = pg.K9;
            q_2 flagStore = q_2.d;
            if (((Boolean) flagStore.c.a(flag)).booleanValue()) {
                zt.b.execute(new n.j_2(service, adRequest, 19));
                return;
            }
        }
        try {
            service.b.v2(t.a_2.l(ctx, adRequest));
        } catch (RemoteException e) {
            x5.e0_2.i(6);
        }
    }
}

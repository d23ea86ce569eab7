/*
 * Keeps ad state in static fields shared with the callback classes, and loads and shows AdMob
 * interstitial and native ads. showInterstitial shows the cached interstitial only on every Nth
 * call, where N is the "AdmShowclick" preference; on other calls it calls the close listener at
 * once. InterstitialLoadCallback fills interstitialAd. The callback attached at show time clears
 * it, calls the close listener on dismissal and loads the next one. The two native loaders send
 * their results to NativeAdListener, which stores nativeAd and fills the caller's views.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import app.calls.CallInfo;

/**
 * Ad Manager
 */
public abstract class AdManager {

    public static NativeAd nativeAd;

    /**
     * Null when no interstitial is ready; showing one clears it, so each loaded ad is shown at
     * most once.
     */
    public static InterstitialAd interstitialAd;

    public static final String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    
    public static final String appOpenUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    
    public static final String rewardedUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    
    public static final String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    
    public static final String exitUnitId = "YOUR_EXIT_AD_UNIT_ID";
    
    public static final String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    
    public static final String rewardedInterstitialUnitId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
    
    public static final String splashUnitId = "YOUR_SPLASH_AD_UNIT_ID";
    
    /**
     * Counts every showInterstitial call, whether or not an ad was shown. With AdmShowclick 3,
     * calls at counts 0, 3 and 6 try to show, while 1, 2, 4 and 5 skip.
     */
    public static int showCount = 0;

    /**
     * Set by each showInterstitial call and read by the full-screen callbacks, so it must be set
     * before any of them fires.
     */
    public static AdCloseListener closeListener;

    /**
     * The call being shown; CallManager sets it when an incoming call arrives.
     */
    public static CallInfo incomingCall;

    public static ArrayList<NativeAd> nativeAdList = new ArrayList<>();

    public static boolean adShowing = false;
    public static ArrayList pendingAdList = new ArrayList();

    /**
     * Show interstitial
     *
     * @param context Activity class
     */
    public static void showInterstitial(Activity context, AdCloseListener adCloseListener) {
        closeListener = adCloseListener;
        UserPrefs prefs = new UserPrefs(context);
        // The preference must not be 0, or the modulo throws ArithmeticException.
        if (showCount % prefs.prefs.getInt("AdmShowclick", 1) == 0) {
            if (interstitialAd != null) {
                interstitialAd.show(context);
                interstitialAd.setFullScreenContentCallback(new AppOpenCallback(0, context));
            } else {
                adShowing = false;
                // No ad is ready, so the caller continues at once and a load starts for a later
                // call.
                closeListener.onAdClosed();
                loadInterstitial(context);
            }
        } else {
            adShowing = false;
            closeListener.onAdClosed();
        }
        showCount++;
    }

    /**
     * Failures go to FailedLoadCallback, which ignores them, so the views stay in their loading
     * state.
     */
    public static void loadNativeAd(Context context, TemplateView template, RelativeLayout adContainer, TextView loadingText,
                             FrameLayout placeholderView, ShimmerFrameLayout shimmerView) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, nativeUnitId);
        loaderBuilder.forNativeAd(new NativeAdListener(loadingText, adContainer, template, shimmerView, context, placeholderView, 0));
        FailedLoadCallback failedLoadCallback = new FailedLoadCallback(2);
        loaderBuilder.withAdListener(failedLoadCallback);
        AdLoader service = loaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        service.loadAd(adRequest);
    }

    /**
     * Does nothing while an interstitial is cached.
     */
    public static void loadInterstitial(Activity context) {
        if (interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, interstitialUnitId, adRequest, new InterstitialLoadCallback(0));
        }
    }

    public static void loadNativeAdSecondary(Context context, TemplateView template, RelativeLayout adContainer, TextView loadingText, FrameLayout placeholderView, ShimmerFrameLayout shimmerView) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, nativeUnitId);
        // Variant 2 reaches NativeAdListener's default branch, which does the same as variant 0,
        // so the result matches loadNativeAd.
        loaderBuilder.forNativeAd(new NativeAdListener(loadingText, adContainer, template, shimmerView, context, placeholderView, 2));
        FailedLoadCallback failedLoadCallback = new FailedLoadCallback(1);
        loaderBuilder.withAdListener(failedLoadCallback);
        AdLoader service = loaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        service.loadAd(adRequest);
    }
}

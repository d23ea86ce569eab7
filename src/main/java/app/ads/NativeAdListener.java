/*
 * Puts each loaded native ad on screen. It replaces AdManager.nativeAd, hides the loading text,
 * shimmer and placeholder, and shows the container and template. It then binds the ad with a
 * button color from preferences and logs an analytics event. The three switch branches run the
 * same steps, so variant (0 from loadNativeAd, 2 from loadNativeAdSecondary) does not change the
 * result. Every view passed to the constructor must be non-null, since each branch calls a method
 * on all of them.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mireria.icaller.adsworld.App;

/**
 * A native ad listener.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final TextView loadingText;
    public final RelativeLayout adContainer;
    public final TemplateView templateView;
    public final ShimmerFrameLayout shimmerView;
    public final Context context;
    public final FrameLayout placeholderView;
    /**
     * Only chooses the switch branch; values other than 0 and 1 use the default branch.
     */
    public final int variant;

    public NativeAdListener(TextView loadingText, RelativeLayout adContainer, TemplateView templateView,
                     ShimmerFrameLayout shimmerView, Context context, FrameLayout placeholderView, int variant) {
        this.variant = variant;
        this.loadingText = loadingText;
        this.adContainer = adContainer;
        this.templateView = templateView;
        this.shimmerView = shimmerView;
        this.context = context;
        this.placeholderView = placeholderView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        switch (variant) {
            case 0:
                // Stored first because setNativeAd below reads the ad back from this static field.
                AdManager.nativeAd = ad;
                loadingText.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);
                shimmerView.setVisibility(View.GONE);
                // Preferences are read on each load, so a changed color applies to the next ad
                // loaded.
                UserPrefs prefs = new UserPrefs(context);
                // When "addButtonColor" was never saved, the button gets "#2F9E33".
                String color = prefs.prefs.getString("addButtonColor", "#2F9E33");
                templateView.setNativeAd(AdManager.nativeAd, color);
                placeholderView.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "admob_native_show");
                // Logged once per loaded ad, with item_name equal to the event name.
                FirebaseAnalytics.getInstance(App.appInstance).logEvent("admob_native_show", bundle);
                break;
            case 1:
                AdManager.nativeAd = ad;
                loadingText.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);
                shimmerView.setVisibility(View.GONE);
                UserPrefs prefs1 = new UserPrefs(context);
                String color1 = prefs1.prefs.getString("addButtonColor", "#2F9E33");
                templateView.setNativeAd(AdManager.nativeAd, color1);
                placeholderView.setVisibility(View.GONE);
                Bundle bundle1 = new Bundle();
                bundle1.putString("item_name", "admob_native_show");
                FirebaseAnalytics.getInstance(App.appInstance).logEvent("admob_native_show", bundle1);
                break;
            // Handles variant 2 from loadNativeAdSecondary and any other value.
            default:
                AdManager.nativeAd = ad;
                loadingText.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                templateView.setVisibility(View.VISIBLE);
                shimmerView.setVisibility(View.GONE);
                UserPrefs prefs2 = new UserPrefs(context);
                String color2 = prefs2.prefs.getString("addButtonColor", "#2F9E33");
                templateView.setNativeAd(AdManager.nativeAd, color2);
                placeholderView.setVisibility(View.GONE);
                Bundle bundle2 = new Bundle();
                bundle2.putString("item_name", "admob_native_show");
                FirebaseAnalytics.getInstance(App.appInstance).logEvent("admob_native_show", bundle2);
                break;
        }
    }

}

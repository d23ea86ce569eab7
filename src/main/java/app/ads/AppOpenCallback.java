/*
 * Handles full-screen events for two ad kinds, chosen by variant. Variant 0 means an interstitial
 * from AdManager with an Activity as target; any other value means an app-open ad with an
 * AppOpenManager as target. The interstitial path clears the cached ad on show and marks
 * adShowing. It calls the close listener on dismissal or failure, and reloads after dismissal. The
 * app-open path sets AppOpenManager.closedState to "StrOpen" or "StrClosed" and requests a new
 * app-open ad after dismissal.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.adsworld.AppOpenManager;

/**
 * A callback class to handle events for full-screen ads.
 */
public final class AppOpenCallback extends FullScreenContentCallback {
    public final int variant;
    public final Object target;

    public AppOpenCallback(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (variant) {
            case 0:
                // Clearing on show lets loadInterstitial fetch a fresh ad after dismissal.
                AdManager.interstitialAd = null;
                AdManager.adShowing = true;
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "admob_inter_show");
                FirebaseAnalytics.getInstance(App.appInstance).logEvent("admob_inter_show", bundle);
                break;
            default:
                Bundle bundle2 = new Bundle();
                bundle2.putString("item_name", "appopen_show");
                FirebaseAnalytics.getInstance(App.appInstance).logEvent("appopen_show", bundle2);
                AppOpenManager.closedState = "StrOpen";
                AppOpenManager.isLoading = true;
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (variant) {
            case 0:
                AdManager.closeListener.onAdClosed();
                // For variant 0 the target must be an Activity; anything else makes this cast
                // throw ClassCastException.
                AdManager.loadInterstitial((Activity) target);
                AdManager.adShowing = false;
                break;
            default:
                AppOpenManager.appOpenAd = null;
                AppOpenManager.isLoading = false;
                // For non-zero variants the target must be an AppOpenManager.
                AppOpenManager appOpenMgr = (AppOpenManager) target;
                appOpenMgr.loadAd();
                AppOpenManager.closedState = "StrClosed";
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (variant) {
            case 0:
                AdManager.adShowing = false;
                AdManager.closeListener.onAdClosed();
                break;
            default:
                adError.toString();
                AppOpenManager.closedState = "StrClosed";
                break;
        }
    }
}

/*
 * Full-screen callback for interstitials that keeps AdManager's shared state. On show it drops the
 * cached ad, sets adShowing and logs an analytics event. On dismissal or a failed show it calls
 * AdManager.closeListener and clears adShowing.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mireria.icaller.adsworld.App;

import app.calls.CallInfo;

/**
 * A callback class to handle events for full-screen ads.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    @Override
    public final void onAdShowedFullScreenContent() {
        AdManager.interstitialAd = null;
        AdManager.adShowing = true;
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "admob_inter_show");
        FirebaseAnalytics.getInstance(App.appInstance).logEvent("admob_inter_show", bundle);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Unlike AppOpenCallback's variant 0, dismissal here starts no new interstitial load.
        AdManager.closeListener.onAdClosed();
        CallInfo incomingCall = AdManager.incomingCall;
        AdManager.adShowing = false;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.adShowing = false;
        AdManager.closeListener.onAdClosed();
    }
}

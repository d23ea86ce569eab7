/*
 * Puts a loaded interstitial into AdManager.interstitialAd, or null on failure, for
 * showInterstitial to use. Both branches of each switch do the same, so variant has no effect.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A class that implements a load callback for interstitial ads.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int variant;

    public InterstitialLoadCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onAdLoaded(InterstitialAd adObj) {
        switch (variant) {
            case 0:
                AdManager.interstitialAd = adObj;
                break;
            default:
                AdManager.interstitialAd = adObj;
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (variant) {
            case 0:
                // A null ad makes the next showInterstitial call skip showing and start a new
                // load.
                AdManager.interstitialAd = null;
                break;
            default:
                AdManager.interstitialAd = null;
                break;
        }
    }
}

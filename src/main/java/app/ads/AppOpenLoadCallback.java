/*
 * Stores each loaded app-open ad in AppOpenManager.appOpenAd and sets it to null on a failed load,
 * so no stale ad remains.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mireria.icaller.adsworld.AppOpenManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public final void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenManager.appOpenAd = loadedAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenManager.appOpenAd = null;
    }
}

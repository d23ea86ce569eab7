package app.ui2;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mireria.icaller.MainActivity;

/**
 * Hides the shimmer placeholder when the banner fails to load or when it has loaded. The other
 * callbacks do nothing.
 */
public final class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.activity.bannerShimmer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        this.activity.bannerShimmer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdOpened() {
    }
}

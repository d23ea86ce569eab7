package com.google.android.gms.ads;

/**
 * A stand-in for Google Mobile Ads' AdLoadCallback, which no registry here serves.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

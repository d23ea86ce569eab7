package com.google.android.gms.ads.nativead;

/**
 * A stand-in for Google Mobile Ads' NativeAd, which no registry here serves. No load delivers
 * one.
 */
public abstract class NativeAd {

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

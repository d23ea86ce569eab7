package com.google.android.gms.ads.nativead;

/**
 * A stand-in for Google Mobile Ads' NativeAd, which no registry here serves. No load delivers
 * one; a test may pass a {@link #placeholder()} ad (no text, no media) to a listener.
 */
public abstract class NativeAd {

    /** A plain ad with no assets. */
    public static NativeAd placeholder() {
        return new NativeAd() {
        };
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

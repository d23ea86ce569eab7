package com.google.android.gms.ads.initialization;

/**
 * A stand-in for Google Mobile Ads' OnInitializationCompleteListener, which no registry here
 * serves.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

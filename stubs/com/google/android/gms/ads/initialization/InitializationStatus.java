package com.google.android.gms.ads.initialization;

/**
 * A stand-in for Google Mobile Ads' InitializationStatus, which no registry here serves. The app
 * reads nothing from it.
 */
public interface InitializationStatus {
}

package com.google.android.gms.ads;

/**
 * A stand-in for Google Mobile Ads' LoadAdError, which no registry here serves.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

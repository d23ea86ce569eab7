package com.google.android.gms.ads;

/**
 * A stand-in for Google Mobile Ads' AdRequest, which no registry here serves. It carries nothing.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

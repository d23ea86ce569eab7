package com.google.android.gms.ads;

import android.content.Context;

/**
 * A stand-in for Google Mobile Ads' AdSize, which no registry here serves. An anchored adaptive
 * banner is the given width (dp) and a height of about a sixth of it, between 50 and 90 dp.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

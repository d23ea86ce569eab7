/*
 * A stand-in for the native-ads TemplateView (com.google.android.ads.nativetemplates), which no
 * registry here serves. It is a plain FrameLayout that keeps the ad it is given; it inflates no
 * template and shows no assets.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the ad; the button colour ("#RRGGBB") is what a real template paints its call-to-action with. */
    public void setNativeAd(NativeAd nativeAd, String buttonColor) {
        this.nativeAd = nativeAd;
    }
}

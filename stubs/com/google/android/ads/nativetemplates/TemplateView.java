package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A stand-in for the native-ads TemplateView (com.google.android.ads.nativetemplates), which no
 * registry here serves. It is a plain FrameLayout: it inflates no template and shows no assets.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button colour ("#RRGGBB") is what a real template paints its call-to-action with. */
    public void setNativeAd(NativeAd nativeAd, String buttonColor) {
    }
}

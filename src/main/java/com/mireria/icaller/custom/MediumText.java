/*
 * Text view that loads fonts/medium.otf from the app's assets in both constructors; the tab bars
 * and mode buttons use it for their labels.
 */
package com.mireria.icaller.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MediumText extends TextView {
    public MediumText(Context context) {
        super(context);

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/medium.otf");
        setTypeface(tf);
    }

    public MediumText(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/medium.otf");
        setTypeface(tf);
    }
}

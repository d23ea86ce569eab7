/*
 * Text view that sets fonts/bold.otf from the app's assets in both constructors, so the face
 * applies whether the view is built in code or inflated from XML.
 */
package com.mireria.icaller.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldText extends TextView {
    public BoldText(Context context) {
        super(context);

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/bold.otf");
        setTypeface(tf);
    }

    public BoldText(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/bold.otf");
        setTypeface(tf);
    }
}

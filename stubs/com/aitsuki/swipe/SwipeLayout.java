package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A stand-in for com.aitsuki.swipe.SwipeLayout (aitsuki's SwipeMenuRecyclerView library), which no
 * registry here serves. It only lays out its children like a FrameLayout and can slide the
 * content child back over the menu; it does not track swipes itself.
 */
public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the content (the last child) back to its resting place, covering the menu. */
    public void closeMenu() {
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).animate().translationX(0f).start();
        }
    }
}

/*
 * A ViewPager whose swiping can be turned off at runtime through setPagingEnabled. While it is
 * disabled, both touch handlers return false, so drags are neither taken from child views nor used
 * to change pages.
 */
package com.mireria.icaller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {


    /**
     * Set to true in the constructor and read on every touch event, so a change applies from the
     * next event.
     */
    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the event is passed on while paging is enabled, and otherwise never reported as consumed
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }
}

/*
 * Content frame for a settings host. Each key event goes to the host first, and a touch-down that
 * lands more than a few pixels outside the frame closes panel 0.
 */
package app.monitor;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import theme.ThemedContext;
import util.ImmediateFutures;

public final class OutsideTouchFrameLayout extends ContentFrameLayout {
    public final SettingsFragment host;

    public OutsideTouchFrameLayout(SettingsFragment settingsFragment, ThemedContext themedContext) {
        super(themedContext);

        this.host = settingsFragment;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Normal dispatch happens only when the host's handleKeyEvent returns false.
        return this.host.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so only the start of a gesture is checked against
        // the bounds.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A touch further than 5px outside the bounds closes the panel.
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                SettingsFragment host = this.host;
                host.closePanel(host.getPanel(0), true);
                // Returning true takes over the gesture, so child views never see that touch.
                return true;
            }
        }

        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        // Resource ids are resolved through ImmediateFutures.getDrawable with this view's context.
        this.setBackgroundDrawable(ImmediateFutures.getDrawable(this.getContext(), resId));
    }
}

package viewtask;

import android.view.View;

import util.ViewUtils;

/**
 * A view step posted to run after the current layout pass. Kind 2 collapses the view.
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ViewUtils.collapse(this.view);
                return;
            default:
                return;
        }
    }
}

package app.calls2;

import android.view.View;

/**
 * Posted by OutgoingCallFragment when the popup for a second call opens (show false) or closes
 * (show true): the bottom controls make room for the popup and come back after it.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final OutgoingCallFragment fragment;
    public final boolean show;

    public DelayedRunnable(int kind, OutgoingCallFragment fragment, boolean show) {
        this.kind = kind;
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void run() {
        if (fragment.bottomBar != null) {
            fragment.bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Drives the search screen's title from the app bar's collapse. The title is hidden when the bar
 * is fully expanded and shown otherwise. It fades in or out around a threshold at two fifths of
 * the scroll range.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.mireria.icaller.ContactSearchActivity;

public final class SearchOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ContactSearchActivity activity;
    public boolean hideSearchFlag;
    /**
     * Holds -1 until the first callback, which caches the bar's total scroll range for every later
     * call.
     */
    public int scrollRange;

    public SearchOffsetListener(ContactSearchActivity contactSearchActivity) {
        this.activity = contactSearchActivity;
        this.hideSearchFlag = false;
        this.scrollRange = -1;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (this.scrollRange == -1) {
            this.scrollRange = appBarLayout.getTotalScrollRange();
        }
        ContactSearchActivity activity = this.activity;
        if (offset == 0) {
            activity.tvTitle.setVisibility(View.GONE);
        } else {
            activity.tvTitle.setVisibility(View.VISIBLE);
        }
        // Fade the title in once the bar has collapsed past the threshold, out again when it expands
        if (this.scrollRange / 2.5d <= this.scrollRange + offset) {
            // The flag makes the fade-out run only once after a fade-in.
            if (this.hideSearchFlag) {
                this.hideSearchFlag = false;
                activity.tvTitle.animate().alpha(0.0f).setDuration(200).setStartDelay(0);
                return;
            }
            return;
        }
        this.hideSearchFlag = true;
        // Below the threshold, the fade-in restarts on every callback.
        activity.tvTitle.animate().alpha(1.0f).setDuration(200).setStartDelay(0);
    }
}

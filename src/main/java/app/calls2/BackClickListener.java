package app.calls2;

import android.view.View;

/**
 * Handles click events for back button.
 */
public final class BackClickListener
        implements View.OnClickListener {

    public final CallInfoDialogFragment fragment;

    public BackClickListener(CallInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    // =====================================================
    // CLICK EVENTS
    /**
     * Handles the back button click.
     */
    @Override
    public void onClick(View v) {
        // This is the same call as the close button, so back and close behave identically.
        fragment.dismiss();
    }
}

package app.calls2;

import android.view.View;

/**
 * Handles click events for close button.
 */
public final class CloseClickListener
        implements View.OnClickListener {

    public final CallInfoDialogFragment fragment;

    public CloseClickListener(CallInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    // =====================================================
    // CLICK EVENTS
    /**
     * Handles the close button click.
     */
    @Override
    public void onClick(View v) {
        // Close, back and every contact action end the same way, through dismiss().
        fragment.dismiss();
    }
}

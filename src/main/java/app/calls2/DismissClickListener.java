package app.calls2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click listener that dismisses a dialog.
 */
public final class DismissClickListener
        implements View.OnClickListener {

    /**
     * Must be non-null, because onClick dismisses it without a check on every click of the bound
     * view.
     */
    public final BottomSheetDialog dialog;

    public DismissClickListener (BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    // =====================================================
    // VIEW EVENT HANDLING
    /**
     * Dismisses the dialog on click.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

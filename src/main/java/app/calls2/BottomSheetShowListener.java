package app.calls2;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mireria.icaller.R;

/**
 * Expands the bottom sheet once the dialog is shown.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    // =====================================================
    // UI LIFECYCLE EVENTS
    /**
     * Fired when the dialog starts displaying on screen.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast requires a BottomSheetDialog; any other DialogInterface throws ClassCastException.
        // design_bottom_sheet is the Material sheet container's id.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}

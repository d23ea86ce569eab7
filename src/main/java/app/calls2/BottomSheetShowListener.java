package app.calls2;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mireria.icaller.R;

import m7.h_2;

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
        // The cast requires an h_2 dialog; any other DialogInterface throws ClassCastException.
        // design_bottom_sheet is the Material sheet container's id.
        FrameLayout bottomSheet = ((h_2) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.w(bottomSheet);
        behavior.C(BottomSheetBehavior.STATE_EXPANDED);
    }
}

package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom-sheet dialog of the call screens and the contact editor, in the given theme.
 */
public final class CallDialog extends BottomSheetDialog {

    public CallDialog(Context context, int theme) {
        super(context, theme);
    }
}

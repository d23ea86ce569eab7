/*
 * Each instance closes only the dialog it was built with, and the clicked view is ignored.
 */
package contactadd.actions;

import android.app.Dialog;
import android.view.View;

/**
 * "Cancel" option of a dialog: closes it.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

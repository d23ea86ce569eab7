/*
 * Closes the dialog on a click, whichever button was pressed.
 */
package app.dialpad;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

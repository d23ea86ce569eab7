/*
 * Handles the cancel text by cancelling the dialog and hiding its panel directly, with no
 * animation and no option callback.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final IosDialog dialog;

    public CancelClickListener(IosDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();

        this.dialog.dialogLayout.setVisibility(View.GONE);
    }
}

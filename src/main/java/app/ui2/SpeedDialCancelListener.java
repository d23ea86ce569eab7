/*
 * Handles the second button of the speed-dial popup according to its label. If the label reads
 * cancel, the popup just closes; otherwise the contact picker opens for the selected slot, and
 * then the popup closes.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.SpeedDialActivity;

import app.measurement.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class SpeedDialCancelListener implements View.OnClickListener {
    public final SpeedDialActivity activity;
    public final TextView view;

    public SpeedDialCancelListener(SpeedDialActivity speedDialActivity, TextView textView) {
        this.activity = speedDialActivity;
        this.view = textView;
    }

    @Override
    public void onClick(View view) {
        int i = SpeedDialActivity.NO_REQUEST;
        SpeedDialActivity SpeedDialActivity = this.activity;
        Intrinsics.checkNotNullParameter(SpeedDialActivity, "this$0");
        // Compares against the localized cancel string, so the label assigned to the button
        // decides the action.
        if (StringUtils.textEquals(this.view.getText().toString(), SpeedDialActivity.getString(R.string.cancel))) {
            Dialog dialog = SpeedDialActivity.popupDialog;
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }
        // The shared picker flag is raised before the picker starts.
        ContextCompat.contactPickerOpen = true;
        // The request code is selectedSlot, so the returned result carries the slot number.
        SpeedDialActivity.startActivityForResult(new Intent(SpeedDialActivity, ContactSearchActivity.class), SpeedDialActivity.selectedSlot);
        Dialog dialog2 = SpeedDialActivity.popupDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}

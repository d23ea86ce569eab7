/*
 * Handles the main button of the speed-dial popup according to its label. If the label reads set,
 * the contact picker opens for the selected slot; otherwise the slot's stored number is dialled.
 * Dialling needs at least one SIM account, or an alert asks for a SIM instead. The popup is
 * dismissed afterwards on every path.
 */
package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.SpeedDialActivity;

import androidx.appcompat.app.AlertDialog;

import app.dialer.DialerHelper;
import app.dialpad.DismissClickListener;
import app.measurement.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class SpeedDialSetListener implements View.OnClickListener {
    public final SpeedDialActivity activity;
    public final TextView view;
    /**
     * The number assigned to the slot; when it is null, nothing is dialled and only the popup
     * closes.
     */
    public final String phoneNumber;

    public SpeedDialSetListener(SpeedDialActivity speedDialActivity, TextView textView, String str) {
        this.activity = speedDialActivity;
        this.view = textView;
        this.phoneNumber = str;
    }

    @Override
    public void onClick(View view) {
        int i = SpeedDialActivity.NO_REQUEST;
        SpeedDialActivity SpeedDialActivity = this.activity;
        // Throws at once if the activity reference is null.
        Intrinsics.checkNotNullParameter(SpeedDialActivity, "this$0");
        // If the label matches the localized set string, the picker opens; any other label dials.
        if (StringUtils.textEquals(this.view.getText().toString(), SpeedDialActivity.getString(R.string.set))) {
            ContextCompat.contactPickerOpen = true;
            // The request code is selectedSlot, the same as the picker launch in
            // SpeedDialCancelListener.
            SpeedDialActivity.startActivityForResult(new Intent(SpeedDialActivity, ContactSearchActivity.class), SpeedDialActivity.selectedSlot);
        } else {
            String str = this.phoneNumber;
            if (str != null) {
                // With zero SIM accounts, an informational dialog is shown instead of dialling.
                if (ContextCompat.getSimAccounts(SpeedDialActivity).size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SpeedDialActivity, R.style.dialog_style);
                    String string = SpeedDialActivity.getResources().getString(R.string.app_name);
                    builder.setTitle(string);
                    builder.setMessage(SpeedDialActivity.getResources().getString(R.string.insert_sim));
                    String string2 = SpeedDialActivity.getResources().getString(R.string.ok);
                    DismissClickListener okListener = new DismissClickListener();
                    builder.setPositiveButton(string2, okListener);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The buttons exist only once show has built the dialog, so their colours are
                    // set afterwards.
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(SpeedDialActivity.getResources().getColor(R.color.bottom_view_selected_color));
                } else {
                    // Any exception from the permission check or the call is swallowed, so a
                    // failed call shows no message.
                    try {
                        // The toast is only a warning; execution continues to makeCall either way.
                        if (ContextCompat.checkSelfPermission(SpeedDialActivity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(SpeedDialActivity, "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
                        }
                        SpeedDialActivity.dialerHelper.getClass();
                        DialerHelper.makeCall(str);
                    } catch (Exception unused) {
                    }
                }
            }
        }
        // Reached on every branch, including when the number is null.
        Dialog dialog = SpeedDialActivity.popupDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

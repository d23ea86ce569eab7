package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.SpeedDialActivity;

import app.dialer.DialerHelper;
import prompts.DialogClickCallback;
import utils.DialerUtils;

/**
 * Option button for a speed-dial slot. With the "set" label it picks a contact; otherwise it dials
 * the stored number. The option dialog closes either way.
 */
public final class SpeedDialSetListener implements View.OnClickListener {
    public final SpeedDialActivity activity;
    public final TextView view;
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
        ma.m_2.e(SpeedDialActivity, "this$0");
        if (ge.h_2.K(this.view.getText().toString(), SpeedDialActivity.getString(R.string.set))) {
            DialerUtils.isPickingContact = true;
            SpeedDialActivity.startActivityForResult(new Intent(SpeedDialActivity, ContactSearchActivity.class), SpeedDialActivity.selectedSlot);
        } else {
            String str = this.phoneNumber;
            // A null number places no call, and only the dialog is dismissed.
            if (str != null) {
                // When no SIM is listed, an alert asks for one instead of dialing.
                if (DialerUtils.getSimList(SpeedDialActivity).size() == 0) {
                    i.i_2 builder = new i.i_2(SpeedDialActivity, R.style.dialog_style);
                    String string = SpeedDialActivity.getResources().getString(R.string.app_name);
                    i.e_2 alertParams = builder.a;
                    alertParams.d = string;
                    alertParams.f = SpeedDialActivity.getResources().getString(R.string.insert_sim);
                    String string2 = SpeedDialActivity.getResources().getString(R.string.ok);
                    DialogClickCallback okListener = new DialogClickCallback(3, SpeedDialActivity);
                    alertParams.g = string2;
                    alertParams.h = okListener;
                    i.j_2 alertDialog = builder.a();
                    alertDialog.show();
                    // -16777216 is opaque black (0xFF000000).
                    alertDialog.h(-2).setTextColor(-16777216);
                    alertDialog.h(-1).setTextColor(SpeedDialActivity.getResources().getColor(R.color.bottom_view_selected_color));
                } else {
                    try {
                        // A missing CALL_PHONE grant only shows a toast. makeCall still runs, and
                        // any exception it throws is dropped.
                        if (g0.e_2.a(SpeedDialActivity, "android.permission.CALL_PHONE") != 0) {
                            Toast.makeText(SpeedDialActivity, "Call Phone Permision Needed", 0).show();
                        }
                        SpeedDialActivity.adLoader.getClass();
                        DialerHelper.makeCall(str);
                    } catch (Exception unused) {
                    }
                }
            }
        }
        Dialog dialog = SpeedDialActivity.optionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Handles the popup's main button. If the label equals the set string, it opens
 * ContactSearchActivity to choose a contact for the speed-dial slot. Otherwise it dials the stored
 * phoneNumber through DialerHelper. Either way it then dismisses popupDialog.
 */
package app.dialpad;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.R;

import app.measurement.ContextCompat;
import text.StringUtils;
import app.dialer.DialerHelper;

public final class SetButtonClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;
    public final TextView displayText;
    public final String phoneNumber;

    @Override
    public void onClick(View view) {
        DialpadFragment dialpadFragment = this.fragment;

        try {
            if (StringUtils.textEquals(this.displayText.getText().toString(), this.fragment.getString(R.string.set))) {
                // Uses the same static flags and request code as SearchDialogClickListener, so
                // both pickers return to the fragment in the same way.
                ContextCompat.contactPickerOpen = true;
                ContactSearchActivity.pickMode = 11;
                dialpadFragment.startActivityForResult(new Intent(dialpadFragment.getContext(), ContactSearchActivity.class), dialpadFragment.getSpeedDialSlot());

            } else {
                String phNo = this.phoneNumber;
                // A null phoneNumber skips dialing and goes straight on to the dismissal.
                if (phNo != null) {
                    try {
                        // A missing CALL_PHONE permission only shows a toast, and the dial is
                        // still attempted.
                        if (ContextCompat.checkSelfPermission(dialpadFragment.getActivity(), "android.permission.CALL_PHONE") != 0) {
                            Toast.makeText(dialpadFragment.getActivity(), "Call Phone Permision Needed", Toast.LENGTH_SHORT).show();
                        }
                        // getClass throws NullPointerException when activityHelper is null. The
                        // catch below prints it and returns, leaving the dialog open.
                        DialpadFragment.activityHelper.getClass();
                        DialerHelper.dial(phNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            // Dismissal runs after either branch. It sits inside the outer try, so it is skipped
            // if getString or startActivityForResult throws, or if dialing fails.
            Dialog mDialog = dialpadFragment.popupDialog;
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SetButtonClickListener(DialpadFragment dialpadFragment, TextView textView, String number) {
        this.fragment = dialpadFragment;
        this.displayText = textView;
        this.phoneNumber = number;
    }
}

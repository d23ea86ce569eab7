/*
 * Handles a popup button. Unless the button's label equals the cancel string, it opens
 * ContactSearchActivity to choose a contact for the current speed-dial slot. In both cases it then
 * dismisses popupDialog if there is one.
 */
package app.dialpad;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mireria.icaller.ContactSearchActivity;
import com.mireria.icaller.R;

import app.measurement.ContextCompat;
import text.StringUtils;

public final class SearchDialogClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;
    public final TextView displayText;

    @Override
    public void onClick(View view) {
        DialpadFragment dialpadFragment = this.fragment;
        try {
            // The label text decides the action, so the same listener serves both a cancel button
            // and a pick button.
            if (!StringUtils.textEquals(this.displayText.getText().toString(), dialpadFragment.getString(R.string.cancel))) {
                // The static picker flags are set before the activity starts. The result comes
                // back to the fragment under the speed-dial slot.
                ContextCompat.contactPickerOpen = true;
                ContactSearchActivity.pickMode = 11;
                dialpadFragment.startActivityForResult(new Intent(dialpadFragment.getContext(), ContactSearchActivity.class), dialpadFragment.getSpeedDialSlot());
                Dialog mDialog = dialpadFragment.popupDialog;
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            } else {
                Dialog mDialog = dialpadFragment.popupDialog;
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

        } catch (Exception e) {
            // If getString or startActivityForResult throws, the exception is only printed and the
            // dismiss calls are skipped, so the dialog stays open.
            e.printStackTrace();
        }
    }

    public SearchDialogClickListener(DialpadFragment dialpadFragment, TextView textView) {
        this.fragment = dialpadFragment;
        this.displayText = textView;
    }
}

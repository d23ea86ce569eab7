/*
 * Tapping a contact dials the first phone number of the first contact in the list through
 * DialpadFragment.placeCall. If getSimAccounts returns no entries, it shows an alert with the
 * insert_sim message instead. That alert's OK button only dismisses it.
 */
package app.dialpad;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mireria.icaller.R;
import com.mireria.icaller.item.SimpleContact;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;

import app.measurement.ContextCompat;

public final class ContactClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;
    public final ArrayList contacts;
    public final String title;

    @Override
    public void onClick(View view) {
        // The list must hold at least one SimpleContact with at least one phone number, or get(0)
        // throws. An empty number makes the click do nothing.
        String it = ((SimpleContact) this.contacts.get(0)).getPhoneNumbers().get(0).getPhNumber();
        if (!TextUtils.isEmpty(it)) {
            try {
                // Zero SIM accounts means the alert replaces the call entirely, so placeCall is
                // never reached in that case.
                int size = ContextCompat.getSimAccounts(ContactClickListener.this.fragment.getContext()).size();
                if (size == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ContactClickListener.this.fragment.getContext(), R.style.dialog_style);
                    builder.setTitle(ContactClickListener.this.fragment.getResources().getString(R.string.app_name));
                    builder.setMessage(ContactClickListener.this.fragment.getResources().getString(R.string.insert_sim));
                    String okTxt = ContactClickListener.this.fragment.getResources().getString(R.string.ok);
                    DialogInterface.OnClickListener dismissListener = new DismissClickListener();
                    builder.setPositiveButton(okTxt, dismissListener);
                    AlertDialog dialog = builder.create();
                    dialog.show();

                    // The button colours are set after show(), because an AlertDialog creates its
                    // buttons when it is shown.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContactClickListener.this.fragment.getResources().getColor(R.color.bottom_view_selected_color));
                } else {
                    ContactClickListener.this.fragment.placeCall(it);
                }
            } catch (Resources.NotFoundException e) {
                // Only Resources.NotFoundException is caught and printed. Any other exception from
                // the dialog or placeCall propagates to the caller.
                e.printStackTrace();
            }
        }
    }

    public ContactClickListener(DialpadFragment dialpadFragment, ArrayList list, String text) {
        this.fragment = dialpadFragment;
        this.contacts = list;
        this.title = text;
    }
}

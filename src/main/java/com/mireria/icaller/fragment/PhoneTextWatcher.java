package com.mireria.icaller.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mireria.icaller.R;
import com.mireria.icaller.item.PhoneNumberModel;
import com.mireria.icaller.item.SimpleContact;

import app.dialpad.ContactClickListener;
import app.dialpad.DialpadFragment;

import java.util.ArrayList;

/**
 * Follows a search or number field as it is typed in: ContactFragment's search box (type 0) or
 * DialpadFragment's number field (any other type).
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final int type;
    public final Fragment fragment;

    public PhoneTextWatcher(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        switch (type) {
            case 0:
                // The whole loaded list is filtered again for every change of the query.
                ContactFragment contactFragment = (ContactFragment) fragment;
                ContactFragment.setQueryStr(contactFragment, text);
                contactFragment.ivClose.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                contactFragment.searchContactsForQuery(text, contactFragment.allContactList);
                break;
            default:
                DialpadFragment dialpadFragment = (DialpadFragment) fragment;
                TextView nameView = dialpadFragment.rootView.findViewById(R.id.txtDialContactName);
                TextView counterView = dialpadFragment.rootView.findViewById(R.id.textContactCounter);
                nameView.setText("");
                counterView.setText("");
                if (text.isEmpty()) {
                    dialpadFragment.cancelImage.setVisibility(View.GONE);
                    dialpadFragment.addNumberText.setVisibility(View.GONE);
                    return;
                }
                dialpadFragment.cancelImage.setVisibility(View.VISIBLE);
                // Contacts with a number that holds the typed digits, compared without spaces,
                // dashes or brackets.
                String digits = text.replaceAll("[^0-9+*#]", "");
                ArrayList<SimpleContact> matches = new ArrayList<>();
                for (Object item : DialpadFragment.contactList) {
                    SimpleContact contact = (SimpleContact) item;
                    for (PhoneNumberModel number : contact.getPhoneNumbers()) {
                        if (!digits.isEmpty() && number.getPhNumber() != null && number.getPhNumber().replaceAll("[^0-9+*#]", "").contains(digits)) {
                            matches.add(contact);
                            break;
                        }
                    }
                }
                if (matches.isEmpty()) {
                    // An unknown number can be saved as a new contact.
                    dialpadFragment.addNumberText.setVisibility(View.VISIBLE);
                    dialpadFragment.addNumberText.setOnClickListener(dialpadFragment);
                    return;
                }
                // The first match is shown; tapping its name calls it.
                dialpadFragment.addNumberText.setVisibility(View.GONE);
                String name = matches.get(0).getName();
                nameView.setText(name);
                nameView.setOnClickListener(new ContactClickListener(dialpadFragment, matches, name));
                counterView.setText(String.valueOf(matches.size()));
        }
    }
}

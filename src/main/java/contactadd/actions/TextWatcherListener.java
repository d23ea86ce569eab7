package contactadd.actions;

import android.text.Editable;
import android.text.TextWatcher;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * Edits of the name fields of the contact editor (kind 0 first name, 1 surname, 2 prefix): any
 * change marks the form as changed.
 */
public final class TextWatcherListener implements TextWatcher {
    public final AddContactActivity activity;
    public final int kind;

    public TextWatcherListener(AddContactActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.hasUnsavedChanges = true;
    }
}

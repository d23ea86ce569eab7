package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mireria.icaller.ContactSearchActivity;

/**
 * Query field of a search screen. Kind 3 is the contact search: every change filters the loaded
 * contacts again, and the clear button shows while there is text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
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
        switch (this.kind) {
            case 3: {
                ContactSearchActivity activity = (ContactSearchActivity) this.target;
                activity.searchText = s.toString();
                activity.ivClose.setVisibility(activity.searchText.isEmpty() ? View.GONE : View.VISIBLE);
                activity.searchContacts(activity.searchText, activity.contacts);
                return;
            }
            default:
                return;
        }
    }
}

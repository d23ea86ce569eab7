package ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mireria.icaller.ContactSearchActivity;

/**
 * Clear button of the contact search field: empties the query, which shows every contact again,
 * and hides the keyboard.
 */
public final class ContactCloseListener implements View.OnClickListener {
    public final ContactSearchActivity activity;

    public ContactCloseListener(ContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tvSearch.setText("");
        activity.ivClose.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.tvSearch.getWindowToken(), 0);
    }
}

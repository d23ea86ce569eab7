package contactadd.actions;

import android.view.View;

import com.mireria.icaller.R;
import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * Focus of the name fields of the contact editor (kind 0 prefix, 1 middle name, 2 surname, 3
 * suffix, 4 first name): the name icon is highlighted while one of them has focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final AddContactActivity activity;
    public final int kind;

    public FocusChangeListener(AddContactActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.nameIcon.setColorFilter(activity.getColor(hasFocus ? R.color.c_selected : R.color.color_gray));
    }
}

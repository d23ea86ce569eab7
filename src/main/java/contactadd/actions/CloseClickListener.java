package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

/**
 * Close button of the contact editor: leaves it the way the back key does, without saving.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final AddContactActivity activity;

    public CloseClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

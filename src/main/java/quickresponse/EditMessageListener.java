/*
 * Handles the confirm button of the edit-response dialog: it replaces the response at the given
 * position with the typed text, saves the list and closes the dialog.
 */
package quickresponse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.mireria.icaller.R;
import com.mireria.icaller.fragment.QuickResponseActivity;

import java.util.ArrayList;

import app.ui2.PrefsStore;

public final class EditMessageListener implements View.OnClickListener {

    public final EditText input;
    public final Dialog dialog;
    public final QuickResponseActivity activity;
    public final int position;
    public final TextInputLayout inputLayout;

    public EditMessageListener(EditText input, TextInputLayout inputLayout, QuickResponseActivity activity, int position, Dialog dialog) {
        this.input = input;
        this.inputLayout = inputLayout;
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        QuickResponseActivity activity = this.activity;
        // An empty text shows an error and keeps the dialog open, so it never replaces an entry.
        String responseText = input.getText().toString();
        if (responseText.isEmpty()) {
            String error_message = activity.getString(R.string.please_enter_message);
            inputLayout.setError(error_message);
            input.requestFocus();
            return;
        }
        ArrayList responses = activity.getResponses();
        if (responses != null) {
            // Removing and then inserting at the same index replaces the entry in place. position
            // must be a valid index of the list, or these calls throw IndexOutOfBoundsException.
            responses.remove(position);
        }
        ArrayList updatedResponses = activity.getResponses();
        if (updatedResponses != null) {
            updatedResponses.add(position, responseText);
        }
        if (activity.responseStorage != null) {
            PrefsStore responseStorage = activity.responseStorage;
            // An empty list is saved before the full list, so storage ends up holding the current
            // contents of getResponses.
            responseStorage.saveList(new ArrayList<>());
        }
        if (activity.responseStorage != null) {
            PrefsStore responseStorage = activity.responseStorage;
            responseStorage.saveList(activity.getResponses());
        }
        if (activity.responseAdapter != null) {
            // The adapter is refreshed so the edited row shows its new text.
            activity.responseAdapter.notifyDataSetChanged();
        }
        // Dismissing only after saving means the dialog closes with storage and list already
        // updated.
        this.dialog.dismiss();
    }
}

/*
 * Handles the confirm button of the add-response dialog: it appends the typed text to the
 * activity's response list, saves the list and closes the dialog.
 */
package quickresponse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.mireria.icaller.R;
import com.mireria.icaller.fragment.QuickResponseActivity;

import java.util.ArrayList;

import app.ui2.PrefsStore;

public final class AddMessageListener implements View.OnClickListener {

    public final EditText input;
    public final Dialog dialog;
    public final QuickResponseActivity activity;
    public final TextInputLayout inputLayout;

    public AddMessageListener(EditText input, TextInputLayout inputLayout, QuickResponseActivity activity, Dialog dialog) {
        this.input = input;
        this.inputLayout = inputLayout;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        QuickResponseActivity activity = this.activity;
        String str = input.getText().toString();
        // bool is true only for an empty text, so any non-empty text takes the saving branch.
        boolean bool = false;
        if (str != null) {
            if (str.length() != 0) {
                bool = false;
            } else {
                bool = true;
            }
        }
        if (!bool) {
            String responseText = str;
            String error_message = activity.getString(R.string.please_enter_message);
            // Before saving, the input layout is given the please-enter-message error and the
            // field takes focus.
            inputLayout.setError(error_message);
            input.requestFocus();
            ArrayList responses = activity.getResponses();
            if (responses != null) {
                // The new text goes to the end of the list returned by getResponses.
                responses.add(responseText);
            }
            if (activity.responseStorage != null) {
                PrefsStore responseStorage = activity.responseStorage;
                // Storage is first given an empty list and then the full list from getResponses,
                // so the stored list ends up matching the in-memory one.
                responseStorage.saveList(new ArrayList<>());
            }
            if (activity.responseStorage != null) {
                activity.responseStorage.saveList(activity.getResponses());
            }
            if (activity.responseAdapter != null) {
                // The adapter refresh makes the list show the appended entry.
                activity.responseAdapter.notifyDataSetChanged();
            }
            dialog.dismiss();
        } else {
            // The dialog stays open so the message can be entered again.
            Toast toast = Toast.makeText(activity, "Please Enter your message", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}

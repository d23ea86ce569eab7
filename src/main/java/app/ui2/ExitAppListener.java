/*
 * Closes the app from the exit dialog: it dismisses the dialog, finishes every activity sharing
 * the task's affinity, then ends the process.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;

import com.mireria.icaller.MainActivity;

public final class ExitAppListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitAppListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finishAffinity();
        // Ends the whole process once the activities are finished.
        System.exit(0);
    }
}

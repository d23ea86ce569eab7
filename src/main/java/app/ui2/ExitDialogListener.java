/*
 * Dismisses the dialog and finishes every activity sharing this task's affinity; unlike
 * ExitAppListener, it does not end the process.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;

import com.mireria.icaller.MainActivity;

public final class ExitDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitDialogListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finishAffinity();
    }
}

/*
 * Handles the allow button of the start-up dialog: it closes the dialog, opens the language
 * screen, and finishes the start-up screen so that back does not return to it.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mireria.icaller.LanguageActivity;
import com.mireria.icaller.StartUpActivity;

public final class LanguageNavListener implements View.OnClickListener {
    public final StartUpActivity activity;
    public final Dialog dialog;

    public LanguageNavListener(StartUpActivity startUpActivity, Dialog dialog) {
        this.activity = startUpActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        StartUpActivity startUpActivity = this.activity;
        Intent intent = new Intent(startUpActivity, LanguageActivity.class);
        // false makes LanguageSelectListener take the ad path after a choice instead of recreating
        // the main screen.
        intent.putExtra("isShowBack", false);
        startUpActivity.startActivity(intent);
        startUpActivity.finish();
    }
}

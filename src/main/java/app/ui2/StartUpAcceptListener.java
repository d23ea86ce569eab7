/*
 * Handles the start-up screen's accept button. When the privacy box is checked, it sets the
 * first-time preference to false and shows the startup dialog, whose allow button leads to the
 * language screen. When the box is unchecked, it only shows a toast.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ads.UserPrefs;

import com.mireria.icaller.R;
import com.mireria.icaller.StartUpActivity;

public final class StartUpAcceptListener implements View.OnClickListener {
    public final StartUpActivity activity;

    public StartUpAcceptListener(StartUpActivity startUpActivity) {
        this.activity = startUpActivity;
    }

    @Override
    public void onClick(View view) {
        StartUpActivity startUpActivity = this.activity;
        if (startUpActivity.privacyCheck.isChecked()) {
            UserPrefs userPrefs = new UserPrefs(startUpActivity.getApplicationContext());
            // commit is synchronous, so the flag is saved before the dialog appears.
            userPrefs.editor.putBoolean(userPrefs.firstTimeKey, false).commit();
            Dialog dialog = new Dialog(startUpActivity, R.style.dialog_style);
            dialog.setContentView(R.layout.dialog_startup);
            // LanguageNavListener receives this dialog so it can dismiss it before leaving.
            dialog.findViewById(R.id.btn_allow).setOnClickListener(new LanguageNavListener(startUpActivity, dialog));
            dialog.show();
            return;
        }
        Toast.makeText(startUpActivity, "Accept privacy policy first!", Toast.LENGTH_SHORT).show();
    }
}

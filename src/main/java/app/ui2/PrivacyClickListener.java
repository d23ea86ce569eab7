/*
 * Opens the privacy policy screen from the start-up screen.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.mireria.icaller.Privacy_Activity;
import com.mireria.icaller.StartUpActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final StartUpActivity activity;

    public PrivacyClickListener(StartUpActivity startUpActivity) {
        this.activity = startUpActivity;
    }

    @Override
    public void onClick(View view) {
        StartUpActivity startUpActivity = this.activity;
        // A failed start is printed and swallowed, so the start-up screen stays open and the
        // failure never crashes the app.
        try {
            Intent intent = new Intent(startUpActivity, Privacy_Activity.class);
            startUpActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Routes a click on the back view to the language screen's onBackPressed, matching the system back
 * button.
 */
package app.ui2;

import android.view.View;

import com.mireria.icaller.LanguageActivity;

public final class LanguageBackListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageBackListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Starts an in-app review from the rating dialog. It sets "isFirstTimeRating" to true, closes the
 * dialog, and creates a ReviewManager stored on the main activity. It then requests review info,
 * whose result MainResultListener handles in mode 0.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ads.UserPrefs;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mireria.icaller.MainActivity;

public final class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // commit is synchronous, so the flag is stored before the dialog closes.
        new UserPrefs(this.activity).editor.putBoolean("isFirstTimeRating", true).commit();
        this.dialog.dismiss();
        MainActivity mainActivity = this.activity;
        Context applicationContext = mainActivity.getApplicationContext();
        // Falls back to the activity itself if no application context is returned.
        Context context = applicationContext == null ? mainActivity : applicationContext;
        // reviewManager is replaced on every tap, and MainResultListener later reads it to launch the
        // flow.
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        mainActivity.reviewManager = reviewManager;
        // Without the Play Store the task fails with a ReviewException, which mode 0 ignores.
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(new MainResultListener(mainActivity, 0));
    }
}

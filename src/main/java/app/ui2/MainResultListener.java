/*
 * Completion handler for both steps of the in-app review. Mode 0 receives the review-info request
 * and, if it succeeded, launches the review flow with a mode-1 listener attached. Any other mode
 * runs after that flow ends and finishes every activity in the task. A failed request in mode 0
 * does nothing, so the app stays open.
 */
package app.ui2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.fragment.ContactFragment;

public final class MainResultListener implements OnCompleteListener {
    /**
     * 0 for the review-info request; any other value for the end of the review flow.
     */
    public final int mode;
    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                ContactFragment contactFragment = MainActivity.contactFragment;
                // A failed task has no result, so getResult is only called on success.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    // reviewManager must already hold the manager that RateAppListener created.
                    ReviewManager reviewManager = mainActivity.reviewManager;
                    // Play shows the review flow over this activity.
                    Task<Void> flowTask = reviewManager.launchReviewFlow(mainActivity, reviewInfo);
                    flowTask.addOnCompleteListener(new MainResultListener(mainActivity, 1));
                }
                return;
            }
            default: {
                ContactFragment contactFragment = MainActivity.contactFragment;
                // Runs whether the flow succeeded or not, because the task's outcome is not
                // checked.
                mainActivity.finishAffinity();
                return;
            }
        }
    }
}

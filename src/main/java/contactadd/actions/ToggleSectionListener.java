/*
 * Shows or hides the middle-name section when tapped, and turns the arrow image to match. A
 * visible section gets ViewRunnable(layout, 2) posted to it and the arrow rotated to 0. A hidden
 * one is expanded with ViewUtils.expand and the arrow rotated to -180.
 */
package contactadd.actions;

import android.view.View;

import com.mireria.icaller.contactadd.AddContactActivity;

import viewtask.ViewRunnable;
import util.ViewUtils;

public final class ToggleSectionListener implements View.OnClickListener {
    public final AddContactActivity activity;
    public ToggleSectionListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.middleNameLayout.getVisibility() == View.VISIBLE) {
            View layout = activity.middleNameLayout;
            // post() queues the runnable on the layout's UI-thread message queue instead of
            // running it during this click.
            layout.post(new ViewRunnable(layout, 2));
            activity.nameArrowImage.animate().rotation(0);
        } else {
            ViewUtils.expand(activity.middleNameLayout);
            activity.nameArrowImage.animate().rotation(-180);
        }
    }
}

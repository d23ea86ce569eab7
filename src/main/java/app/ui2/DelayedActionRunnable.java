package app.ui2;

import android.widget.Toast;

import com.mireria.icaller.ShowActivity;

/**
 * Posted step of the theme preview. Kind 0 follows "Apply": the theme is set, so the preview
 * confirms and closes. Kind 1 follows the back key: the preview closes.
 */
public final class DelayedActionRunnable implements Runnable {
    public final ShowActivity activity;
    public final int kind;

    public DelayedActionRunnable(ShowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Toast.makeText(activity, "Set Successfully", Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }
}

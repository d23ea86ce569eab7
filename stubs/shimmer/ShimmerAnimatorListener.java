package shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.romainpiel.shimmer.ShimmerViewBase;

import app.dispatch.TaskRunnable;

import common.ShimmerConfig;

/**
 * Stand-in for the end listener that com.romainpiel.shimmer.Shimmer (from pom.xml) keeps private,
 * under the name the code uses: once the sweep ends the view stops shimmering and the settings
 * forget the animator.
 */
public class ShimmerAnimatorListener extends AnimatorListenerAdapter {
    public final TaskRunnable task;

    public ShimmerAnimatorListener(TaskRunnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = (View) this.task.secondArg;
        ((ShimmerViewBase) view).setShimmering(false);
        view.postInvalidate();
        ((ShimmerConfig) this.task.firstArg).animator = null;
    }
}

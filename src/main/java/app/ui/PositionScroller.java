/*
 * Smoothly scrolls a RecyclerView to an adapter position. onSeekTargetStep is called with the
 * pixels scrolled in each step; while the target view is not laid out it keeps refilling a 10000
 * pixel run along the unit scroll vector with a 1.2x overshoot, or asks for a jump when no vector
 * exists. Once the view holding targetPosition is found, updateActionForView computes the offset
 * that makes it visible and applies a decelerating scroll, then stop clears the shared state and
 * releases the RecyclerView and layout manager. One reused action object carries each step's dx,
 * dy, duration and interpolator to the RecyclerView.
 */
package app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c_2;
import androidx.recyclerview.widget.d_2;
import androidx.recyclerview.widget.g_2;

public class PositionScroller {

    public final LinearInterpolator linearInterpolator;
    public final DecelerateInterpolator decelerateInterpolator;

    /**
     * NO_POSITION (-1) means no target; stop restores it.
     */
    public int targetPosition = RecyclerView.NO_POSITION;

    /**
     * Reused across steps: its fields are filled in and then applied to the RecyclerView.
     */
    public final CallTextFormatter recyclingAction;

    public View targetView;
    public boolean running;
    /**
     * Set after a jump so the next step nudges the RecyclerView in the scroll direction again.
     */
    public boolean pendingStart;
    /**
     * millisPerPixel is computed lazily, once per instance.
     */
    public boolean speedCalculated;
    /**
     * Pixels left in the current search run along each axis; zero on both axes starts a new run.
     */
    public int dxRemaining = 0;
    public int dyRemaining = 0;

    // Normalized direction towards the target, used to pick the snap preference of each axis.
    public PointF targetVector;

    public float millisPerPixel;

    public RecyclerView recyclerView;

    public c_2 layoutManager;

    public final DisplayMetrics displayMetrics;

    public PositionScroller(Context context) {
        recyclingAction = new CallTextFormatter();
        linearInterpolator = new LinearInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        c_2 layoutManager = this.layoutManager;
        // Returns 0 without a layout manager or when layoutManager.e() is false, so that axis does
        // not scroll.
        if (layoutManager == null || !layoutManager.e()) {
            return 0;
        }
        d_2 params = (d_2) view.getLayoutParams();
        final int left = view.getLeft() - c_2.D(view) - params.leftMargin;
        final int right = view.getRight() + c_2.K(view) + params.rightMargin;
        final int start = layoutManager.F();
        final int end = layoutManager.n - layoutManager.G();
        return computeScrollDistance(left, right, start, end, snapPreference);
    }

    public int calculateTimeForDistance(int targetScrollDistance) {
        // This will be further adjusted in updateActionForView to decelerate at the end
        // of scrolling
        final float deltaX = Math.abs(targetScrollDistance);
        if (!speedCalculated) {
            millisPerPixel = calculateMillisPerPixel(displayMetrics);
            speedCalculated = true;
        }
        // Example: at 160 dpi millisPerPixel is 25/160 = 0.15625, so 10000 pixels take
        // ceil(1562.5) = 1563 ms.
        return (int) Math.ceil(deltaX * millisPerPixel);
    }

    public float calculateMillisPerPixel(DisplayMetrics displayMetrics) {
        // One inch, densityDpi pixels, takes 25 ms.
        return 25f / displayMetrics.densityDpi;
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        if(layoutManager instanceof ScrollVectorProvider) {
           return ((ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(targetPosition);
        } else{
            // A null vector makes the search step request a jump to targetPosition instead of
            // scrolling.
            return null;
        }
    }

    public final void onSeekTargetStep(int dx, int dy) {
        RecyclerView recyclerView = this.recyclerView;
        int targetPosition = this.targetPosition;
        if (this.targetPosition == RecyclerView.NO_POSITION || recyclerView == null) {
            stop();
        } if (pendingStart && targetView == null && layoutManager != null) {
            PointF pointF = computeScrollVectorForPosition(targetPosition);
            // Calls recyclerView.a0 with the sign of each axis, -1, 0 or 1.
            if (pointF != null && (pointF.x != 0 || pointF.y != 0)) {
                recyclerView.a0((int) Math.signum(pointF.x), (int) Math.signum(pointF.y), null);
            }
        }

        pendingStart = false;
        final View target = targetView;
        CallTextFormatter action = recyclingAction;
        if (target != null) {
            g_2 holder = RecyclerView.J(target);
            // The view may have been rebound to another position since it was found, so its
            // holder's position is checked before the final scroll; otherwise the view is dropped
            // and searching continues.
            if ((holder != null ? holder.g() : RecyclerView.NO_POSITION) == targetPosition) {
                updateActionForView(targetView, recyclerView.C0, action);
                action.apply(recyclerView);
                stop();
            } else {
                targetView = null;
            }
        }
        if (running) {
            ScrollState state = recyclerView.C0;
            if (recyclerView.I.x() == 0) {
                stop();
            } else {
                int dxBefore = dxRemaining;
                dxRemaining -= dx;
                // A remaining distance that reaches zero or changes sign is clamped to 0. Example:
                // 100 left with dx 150 gives -50, product -5000, so 0.
                dxRemaining = dxBefore * dxRemaining <= 0 ? 0 : dxRemaining;
                int dyBefore = dyRemaining;
                dyRemaining -= dy;
                dyRemaining = dyBefore * dyRemaining <= 0 ? 0 : dyRemaining;
                if (dxRemaining == 0 && dyRemaining == 0) {
                    final PointF pointF = computeScrollVectorForPosition(targetPosition);
                    if (pointF != null && (pointF.x != 0 || pointF.y != 0)) {
                        // Normalizing gives a unit vector: (3, 4) has magnitude 5, giving (0.6,
                        // 0.8), so dxRemaining 6000 and dyRemaining 8000; the action then scrolls
                        // 7200 by 9600 over 1.2 times the time for 10000 pixels.
                        final float magnitude = (float) Math.sqrt(pointF.x * pointF.x + pointF.y * pointF.y);
                        pointF.x /= magnitude;
                        pointF.y /= magnitude;
                        this.targetVector = pointF;
                        dxRemaining = (int) (10000.0f * pointF.x);
                        dyRemaining = (int) (10000.0f * pointF.y);
                        final int time = calculateTimeForDistance(10000);
                        // Keep scrolling a little further towards the target until it is laid out
                        LinearInterpolator interpolator = linearInterpolator;
                        action.dx = (int) (dxRemaining * 1.2f);
                        action.dy = (int) (dyRemaining * 1.2f);
                        action.duration = (int) (time * 1.2f);
                        action.interpolator = interpolator;
                        action.changed = true;
                    } else { // jump to the target position
                        action.jumpToPosition = targetPosition;
                        stop();
                    }
                }
            }

            // Whether a jump was requested is read before the action is applied.
            boolean hasActio = action.jumpToPosition >= 0;
            action.apply(recyclerView);
            if (hasActio) {
                if (running) {
                    pendingStart = true;
                    recyclerView.z0.a();
                }
            }
        }
    }

    public void updateActionForView(View child, ScrollState state, CallTextFormatter action) {
        int snapPreferenceX = 0;
        if(targetVector != null && targetVector.x != 0){
            // A positive direction snaps the child's end to the container end (1), a negative one
            // its start to the start (-1); 0 moves only if the child sticks out.
            snapPreferenceX  = targetVector.x > 0 ? 1 : RecyclerView.NO_POSITION;
        }
        final int dx = calculateDxToMakeVisible(child, snapPreferenceX);
        int snapPreferenceY = 0;
        if(targetVector != null && targetVector.y != 0){
            snapPreferenceY  = targetVector.y > 0 ? 1 : RecyclerView.NO_POSITION;
        }
        int dy = 0;
        c_2 layoutManager = this.layoutManager;
        if (layoutManager != null && layoutManager.f()) {
            d_2 params = (d_2) child.getLayoutParams();
            final int top = child.getTop() - c_2.M(child) - params.topMargin;
            final int bottom = child.getBottom() + c_2.v(child) + params.bottomMargin;
            dy = computeScrollDistance(top, bottom, layoutManager.H(), layoutManager.o - layoutManager.E(), snapPreferenceY);
        }
        // Example: dx 300 and dy 400 give 500 pixels; at 160 dpi that is ceil(78.125) = 79 ms, and
        // dividing by 0.3356 lengthens it to 236 ms for the decelerating curve.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final int time = calculateTimeForDistance(distance);

        int timeMs = (int) Math.ceil(time / 0.3356d);
        // A zero distance leaves the action unchanged.
        if (timeMs > 0) {
            DecelerateInterpolator interpolator = decelerateInterpolator;
            // computeScrollDistance returns how far the child must move; scrolling moves content
            // the opposite way, hence the negation.
            action.dx = -dx;
            action.dy = -dy;
            action.duration = timeMs;
            action.interpolator = interpolator;
            action.changed = true;
        }
    }

    public final void stop() {
        // Calling stop when not running does nothing, so repeated calls are harmless.
        if (!running) {
            return;
        }
        running = false;
        dyRemaining = dxRemaining = 0;
        targetVector = null;
        recyclerView.C0.targetPosition = RecyclerView.NO_POSITION;
        targetView = null;
        targetPosition = RecyclerView.NO_POSITION;
        pendingStart = false;
        c_2 lm = layoutManager;
        // The layout manager's reference is cleared only if it still points to this scroller.
        if (lm.e == this) {
            lm.e = null;
        }
        layoutManager = null;
        recyclerView = null;
    }

    /**
     * Example with preference 0: child 50..150 in container 0..100 starts inside but ends past
     * 100, so it returns 100 - 150 = -50. Values other than -1, 0 and 1 throw.
     */
    public static int computeScrollDistance(int start, int end, int containerStart, int containerEnd, int snapPreference) {
        final int childStart = start;
        final int childEnd = end;
        switch (snapPreference) {
            case RecyclerView.NO_POSITION:
                return containerStart - childStart;
            case 0:
                if (childStart < containerStart) {
                    return containerStart - childStart;
                } else if (childEnd > containerEnd) {
                    return containerEnd - childEnd;
                }
                return 0;
            case 1:
                return containerEnd - childEnd;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
    }
}

package app.motion;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Interpolators shared by the press animations of the call screens.
 */
public final class InterpolatorConstants {
    public static final AccelerateDecelerateInterpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();

    private InterpolatorConstants() {
    }
}

package app.fab;

import android.content.Context;

import com.google.android.material.button.MaterialButton;

/**
 * Stand-in for the state the Material extended floating action button keeps for its animators
 * (private in the library), under the name the code uses: the paddings it was laid out with, its
 * collapsed size and whether it is extended or animating.
 */
public class ExtendedFab extends MaterialButton {
    public int paddingStart;
    public int paddingEnd;
    public int collapsedWidth;
    public int collapsedHeight;
    public int animationState;
    public boolean isExtended = true;
    public boolean isAnimating;

    public ExtendedFab(Context context) {
        super(context);
        this.paddingStart = getPaddingStart();
        this.paddingEnd = getPaddingEnd();
    }

    /**
     * Start and end padding of the collapsed button, for example 16 when both stored paddings are 16.
     */
    public int getCollapsedPadding() {
        return Math.min(this.paddingStart, this.paddingEnd);
    }
}

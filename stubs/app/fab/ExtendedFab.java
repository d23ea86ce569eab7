package app.fab;

import android.content.Context;

import com.google.android.material.button.MaterialButton;

/**
 * Stand-in for the state the Material extended floating action button keeps for its animators
 * (private in the library), under the name the code uses: the paddings it was laid out with.
 */
public class ExtendedFab extends MaterialButton {
    public int paddingStart;
    public int paddingEnd;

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

package layout;

import android.animation.Animator;

/**
 * Stand-in for the window-inset state of the Material bottom app bar (private in the library),
 * under the name the code uses: which insets it pads for, the last ones seen, and its two
 * running animators.
 */
public class InsetAwareBar {
    public boolean fitBottomInset;
    public boolean fitLeftInset;
    public boolean fitRightInset;
    public int bottomInset;
    public int leftInset;
    public int rightInset;
    public Animator primaryAnimator;
    public Animator secondaryAnimator;

    /**
     * Lays the bar out again for new side insets; the stand-in has no layout of its own.
     */
    public void applyInsetsLayout() {
    }

    /**
     * Moves the fab and the action menu for new side insets; the stand-in has no children.
     */
    public void repositionChildren() {
    }
}

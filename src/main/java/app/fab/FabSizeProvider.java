/*
 * Gives the target sizes, paddings and layout params for an extend or collapse animation.
 */
package app.fab;

import android.view.ViewGroup;

public interface FabSizeProvider {

    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}

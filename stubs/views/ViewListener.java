package views;

import android.view.View;

/**
 * Stand-in for the swipe-to-dismiss listener of the Material snackbar internals, under the name
 * the code uses: told once a view has been swiped away.
 */
public interface ViewListener {
    void hideView(View view);
}

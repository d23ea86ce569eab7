/*
 * Converts dp to pixels by scaling with the screen's horizontal dpi over 160, so at 320 xdpi, 24
 * dp gives 48 px.
 */
package app.sidebar;

import android.content.Context;
import android.view.ViewGroup;

public final class Dimens {
    public final Context context;


    public Dimens(Context context) {
        this.context = context;
    }

    public final int dpToPx(int dp) {
        // Zero or negative dp returns MATCH_PARENT instead of a size.
        if (dp <= 0) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return Math.round((context.getResources().getDisplayMetrics().xdpi / 160.0f) * dp);
    }
}

/*
 * Click listener that does nothing, consuming clicks without any action.
 */
package app.dialpad;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

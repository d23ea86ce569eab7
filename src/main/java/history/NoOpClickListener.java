/*
 * Click listener that ignores clicks; set on a row's remove icon so taps there do nothing.
 */
package history;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // no-op
    }
}

/*
 * Call button click handler whose onClick only reads the keypad's number and changes no state.
 */
package app.calls;

import android.view.View;

public final class NullClickListener implements View.OnClickListener {
    public final BaseDialpadView keypad;

    public NullClickListener(BaseDialpadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        keypad.number.getClass();
    }
}

/*
 * Backspace handler that drops the last character of the keypad's number and shows the shorter
 * string in the number box.
 */
package app.calls;

import android.view.View;

public final class BackspaceClickListener implements View.OnClickListener {
    public final BaseDialpadView keypad;

    public BackspaceClickListener(BaseDialpadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        // Skipping the empty case avoids substring(0, -1), which would throw.
        if (keypad.number.length() != 0) {
            keypad.number = keypad.number.substring(0, keypad.number.length() - 1);
            keypad.numberBox.setText(keypad.number);
        }
    }
}

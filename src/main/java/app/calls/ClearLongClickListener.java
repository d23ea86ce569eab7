/*
 * Long-press handler that wipes the whole typed number and the number box together, keeping both
 * in step.
 */
package app.calls;

import android.view.View;

public final class ClearLongClickListener implements View.OnLongClickListener {
    public final BaseDialpadView keypad;

    public ClearLongClickListener(BaseDialpadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public final boolean onLongClick(View view) {
        keypad.number = "";
        keypad.numberBox.setText("");
        // Returning true consumes the long press, so no ordinary click also fires.
        return true;
    }
}

package app.chip;

import android.content.Context;
import android.util.AttributeSet;

import app.calllog.CallLogHelper;

/**
 * A material chip group whose checked chips are tracked by a CallLogHelper built in its chip form
 * (kind 3).
 */
public class ChipGroup extends com.google.android.material.chip.ChipGroup {
    public final CallLogHelper controller = new CallLogHelper(3, 0);
    public ChipChangeListener listener;

    public ChipGroup(Context context) {
        super(context);
    }

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

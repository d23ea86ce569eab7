package app.view;

import android.widget.Checkable;

/**
 * A view that can be checked and is tracked by its id, like the chips of a chip group.
 */
public interface CheckableView extends Checkable {

    int getId();
}

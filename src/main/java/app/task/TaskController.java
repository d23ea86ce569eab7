/*
 * Contract for a controller that can be queried, refreshed and dismissed.
 */
package app.task;

import widget.ControllerState;

public interface TaskController {
    boolean isActive();

    void refresh();

    void dismiss();

    ControllerState getController();
}

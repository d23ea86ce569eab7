/*
 * Hides the outgoing call screen's call list on click, reaching that fragment through the
 * BackgroundTask held as the task's payload.
 */
package app.calls2;

import android.view.View;

import app.call.ui.CallUiTask;

/**
 * Listener wrapper for simple click actions.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * The payload must be a BackgroundTask, or onClick throws ClassCastException.
     */
    public final CallUiTask task;

    // =====================================================
    // CONSTRUCTION

    public ActionClickListener (CallUiTask task) {
        this.task = task;
    }

    // =====================================================
    // EVENTS

    @Override
    public void onClick(View view) {
        ((BackgroundTask) task.payload)
                .fragment
                .setCallListVisible(false);
    }
}

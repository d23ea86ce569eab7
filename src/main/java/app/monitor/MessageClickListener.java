/*
 * Handles clicks on a dialog's three buttons. It sends a copy of the stored message for the button
 * that was clicked, then posts message 1 carrying the dialog to the controller's handler.
 */
package app.monitor;

import android.os.Message;
import android.view.View;

public final class MessageClickListener implements View.OnClickListener {
    public final DialogController controller;

    @Override
    public void onClick(View view) {
        DialogController controller = this.controller;
        Message message;
        if (view == controller.positiveButton && controller.positiveMessage != null) {
            // Message.obtain copies the stored message, so the original is kept and can be sent
            // again on a later click.
            message = Message.obtain(controller.positiveMessage);
        } else if (view == controller.negativeButton && controller.negativeMessage != null) {
            message = Message.obtain(controller.negativeMessage);
        } else if (view == controller.neutralButton && controller.neutralMessage != null) {
            message = Message.obtain(controller.neutralMessage);
        } else {
            message = null;
        }

        if (message != null) {
            message.sendToTarget();
        }

        // This runs even when no button message matched, so the handler gets what=1 for every
        // click this listener receives.
        controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
    }

    public MessageClickListener(DialogController dialogController) {
        this.controller = dialogController;
    }
}

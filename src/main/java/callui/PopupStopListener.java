package callui;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.mireria.icaller.Dialermodule.notification.PopupService;

import adapters.PopupCallback;

/**
 * Runs when a PendingIntent send completes. It stops PopupService whatever the result code is,
 * then notifies the callback. The callback may be null.
 */
public final class PopupStopListener implements PendingIntent.OnFinished {
    public final CallNotifier notifier;
    public final PopupCallback callback;

    @Override // android.app.PendingIntent.OnFinished
    public final void onSendFinished(PendingIntent pendingIntent, Intent intent, int i, String str, Bundle bundle) {
        CallNotifier notifier = this.notifier;
        notifier.context.stopService(new Intent(notifier.context, PopupService.class));
        PopupCallback popupCallback = this.callback;
        if (popupCallback != null) {
            popupCallback.onPopupClosed();
        }
    }

    public PopupStopListener(CallNotifier notifier, PopupCallback popupCallback) {
        this.notifier = notifier;
        this.callback = popupCallback;
    }
}

package callui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.R;

import adapters.PopupCallback;
import app.calls.CallInfo;
import app.util.CallUtils;

/**
 * The call notification. A ringing call gets Answer and Decline actions and opens the call screen
 * full screen; an ongoing call gets Speaker and End. The actions come back as broadcasts to the
 * CallActionReceivers this notifier registers.
 */
public final class CallNotifier {
    public static final int NOTIFICATION_ID = 4001;

    public Context context;
    public CallInfo callInfo;
    public Notification notification;
    /**
     * The shown type: 0 for a lone incoming call, 2 for a call on the call screen, -5 once
     * released.
     */
    public int state = -5;
    public boolean ringing = false;
    public boolean speakerOn = false;
    public BroadcastReceiver receiver;
    public BroadcastReceiver secondaryReceiver;

    public CallNotifier(Context context) {
        this.context = context;
    }

    /**
     * Shows the notification for the call. For type 2 the call screen is opened as well; once it
     * is sent, the call popup stops and callback hears of it.
     */
    public final void show(int type, CallInfo call, boolean ringing, PopupCallback callback) {
        this.state = type;
        this.callInfo = call;
        this.ringing = ringing;
        if (receiver == null || ((CallActionReceiver) secondaryReceiver).action != (ringing ? 2 : 3)) {
            registerReceivers();
        }
        update(type, call);
        if (type == 2) {
            try {
                screenIntent().send(context, 0, null, new PopupStopListener(this, callback), null);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the notification for the call, or for the shown one when call is null.
     */
    public final void update(int type, CallInfo call) {
        if (call != null) {
            callInfo = call;
        }
        if (callInfo == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getString(R.string.default_notification_channel_id);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_call)
                .setContentTitle(CallUtils.getDisplayName(callInfo))
                .setContentText(context.getString(ringing ? R.string.incoming_call : R.string.outgoing_call))
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setContentIntent(screenIntent());
        if (ringing) {
            builder.setFullScreenIntent(screenIntent(), true)
                    .addAction(0, context.getString(R.string.decline), actionIntent("bolo.codeplay.action.DECLINE_CALL"))
                    .addAction(0, context.getString(R.string.accept), actionIntent("bolo.codeplay.action.ACCEPT_CALL"));
        } else {
            builder.addAction(0, context.getString(R.string.speaker) + (speakerOn ? " \u2713" : ""),
                            actionIntent("bolo.codeplay.action.SPEAKER_CALL"))
                    .addAction(0, context.getString(R.string.end), actionIntent("bolo.codeplay.action.END_CALL"));
        }
        notification = builder.build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    public final void cancel() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /**
     * Hangs up the shown call and drops the notification.
     */
    public final void endCall() {
        if (callInfo != null && callInfo.call != null) {
            callInfo.call.disconnect();
        }
        cancel();
    }

    /**
     * A ringing call listens for silence, decline and accept; an ongoing one for the speaker
     * switch, silence and end. Receivers of the other kind are dropped first.
     */
    private void registerReceivers() {
        unregister(receiver);
        unregister(secondaryReceiver);
        IntentFilter filter = new IntentFilter();
        IntentFilter filter2 = new IntentFilter("bolo.codeplay.action.SILENT_CALL");
        if (ringing) {
            receiver = new CallActionReceiver(this, 1);
            filter2.addAction("bolo.codeplay.action.DECLINE_CALL");
            secondaryReceiver = new CallActionReceiver(this, 2);
            filter.addAction("bolo.codeplay.action.ACCEPT_CALL");
        } else {
            receiver = new CallActionReceiver(this, 0);
            filter.addAction("bolo.codeplay.action.SPEAKER_CALL");
            filter.addAction("bolo.codeplay.action.SPEAKER_CALL_CHANGE");
            secondaryReceiver = new CallActionReceiver(this, 3);
            filter2.addAction("bolo.codeplay.action.END_CALL");
        }
        register(ringing ? secondaryReceiver : receiver, filter);
        register(ringing ? receiver : secondaryReceiver, filter2);
    }

    private void register(BroadcastReceiver r, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(r, filter);
        }
    }

    private void unregister(BroadcastReceiver r) {
        try {
            if (r != null) {
                context.unregisterReceiver(r);
            }
        } catch (Exception ignored) {
        }
    }

    private PendingIntent screenIntent() {
        Intent intent = new Intent(context, ParentCallAcitvity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent actionIntent(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

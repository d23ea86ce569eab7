package app.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mireria.icaller.Dialermodule.Remind.alertNotification.NotificationBroadcast;
import com.mireria.icaller.Dialermodule.Remind.model.Event;

/**
 * Schedules the notification of a saved reminder: at the event's start time NotificationBroadcast
 * receives the event id and posts the reminder.
 */
public final class ReminderNotifier {

    /**
     * The event must already be stored, so that it has its database id.
     */
    public void schedule(Context context, Event event) {
        Intent intent = new Intent(context, NotificationBroadcast.class);
        intent.putExtra("noty_id", String.valueOf(event.getEventId()));
        intent.putExtra("event_name", event.getEventname());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, event.getEventId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, event.getEventStartTime(), pendingIntent);
    }
}

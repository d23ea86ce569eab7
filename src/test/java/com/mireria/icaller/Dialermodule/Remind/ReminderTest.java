/*
 * Checks the call-back reminder flow. `scheduleReminder` stores an Event through ORMLite and sets
 * an RTC_WAKEUP alarm about an hour ahead. Firing the alarm's PendingIntent runs
 * NotificationBroadcast, which posts a notification with the event's name and time. The second
 * test sends that broadcast directly, with no stored event, so the texts come from the intent.
 */
package com.mireria.icaller.Dialermodule.Remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.calls2.IncomingCallFragment;

import com.mireria.icaller.Dialermodule.Remind.alertNotification.NotificationBroadcast;
import com.mireria.icaller.Dialermodule.Remind.database.DatabaseHelper;
import com.mireria.icaller.Dialermodule.Remind.model.Event;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails unless exactly one notification was posted.
     */
    private Notification onlyNotification() {
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void callBackReminderIsStoredAndNotifiesAnHourLater() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        IncomingCallFragment screen = new IncomingCallFragment();
        // Bound before being attached, with null as the second argument.
        screen.bind(app, null);
        // `commitNow` attaches the fragment synchronously, so it is live before scheduleReminder
        // runs.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Taken before scheduling, so the trigger should fall close to before + 3,600,000 ms.
        long before = System.currentTimeMillis();
        screen.scheduleReminder("Call Back 5551234");
        // The call screen's slide-to-answer text sweeps for as long as it is attached.
        host.destroy();

        List<Event> stored = OpenHelperManager.getHelper(app, DatabaseHelper.class).getEventDao().getReminderList();
        // The newest stored event is the last one in the list.
        assertEquals("Call Back 5551234", stored.get(stored.size() - 1).getEventname());
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // This allows 60 s of leeway. For example, with before = 1,000,000, the trigger must lie
        // strictly between 4,540,000 and 4,660,000.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 3_600_000) < 60_000);
        // Sending the PendingIntent queues the broadcast, and idling delivers it to the receiver.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();

        Notification notification = onlyNotification();
        assertEquals("Call Back 5551234", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Today at"));
    }

    @Test
    public void reminderWithoutStoredEventUsesTheIntentTexts() {
        // The id "987654" is not expected to match a stored event, so the notification uses the
        // intent's event_name and event_time.
        app.sendBroadcast(new Intent(app, NotificationBroadcast.class).putExtra("noty_id", "987654")
                .putExtra("event_name", "Call Back Ann").putExtra("event_time", "Tomorrow"));
        ShadowLooper.idleMainLooper();

        Notification notification = onlyNotification();
        assertEquals("Call Back Ann", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tomorrow", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}

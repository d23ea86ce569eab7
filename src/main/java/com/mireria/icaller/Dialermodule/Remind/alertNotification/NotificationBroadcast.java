/*
 * Turns an alarm broadcast into a reminder notification that opens MainActivity when tapped. The
 * "noty_id" extra is matched against the stored events, and the matching event supplies the title
 * and the date/time line. The "event_name" and "event_time" extras are used instead when nothing
 * matches. Each call creates a database helper, loads every event and releases the helper before
 * scanning the list. The static appContext, currentNotyId and currentDate are overwritten on every
 * broadcast and keep the values of the latest reminder.
 */
package com.mireria.icaller.Dialermodule.Remind.alertNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.mireria.icaller.Dialermodule.Remind.database.DatabaseHelper;
import com.mireria.icaller.Dialermodule.Remind.database.EventDao;
import com.mireria.icaller.Dialermodule.Remind.model.Event;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.notify.NotificationChannels;

import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationBroadcast extends BroadcastReceiver {

    public final String channelId = "channel_id";

    public NotificationManager notificationManager;
    public Uri ringtoneUri;
    public static Context appContext;
    public static LocalDate currentDate;
    public Intent mainIntent;
    public String notyId, eventName, eventTimeText;
    public static int currentNotyId = -1;

    public List eventList = new ArrayList<>();
    public EventDao eventDao = null;
    public DatabaseHelper databaseHelper;


    @Override
    public final void onReceive(Context context, Intent intent) {

        notyId = intent.getStringExtra("noty_id");
        eventName = intent.getStringExtra("event_name");

        eventTimeText = intent.getStringExtra("event_time");

        appContext = context;

        // If the helper or DAO throws before the list is replaced, this empty list stays, no event
        // matches, and the intent's own extras are shown.
        eventList = new ArrayList<Event>();
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }
            eventDao = databaseHelper.getEventDao();
            eventList.clear();
            eventList = eventDao.getAllEventList();

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The helper is released in finally so its reference count is balanced even when
            // loading fails; the loaded list stays usable afterwards.
            if (databaseHelper != null) {
                OpenHelperManager.releaseHelper();
                databaseHelper = null;
            }
        }

        // A missing or non-numeric "noty_id" makes parseInt throw here, before any notification is
        // built. For example, "7" selects the event whose getEventId() is 7.
        int notyIdInt = Integer.parseInt(notyId);
        for (int i = 0; i < eventList.size(); i++) {
            if (((Event) eventList.get(i)).getEventId() == notyIdInt) {

                Event res = ((Event) eventList.get(i));
                eventName = ((Event) eventList.get(i)).getEventname();

                if (((Event) eventList.get(i)).getEventStartDate() != 0) {
                    // The start date is rendered as text like "Mon, 03 Jun", and today's date is
                    // rendered the same way. Equal strings replace the text with "Today at", so
                    // the comparison covers only weekday, day and month.
                    eventTimeText = DateFormat.format("EEE, dd MMM", new Date(((Event) eventList.get(i)).getEventStartDate())).toString();

                    if (eventTimeText.equalsIgnoreCase(DateFormat.format("EEE, dd MMM", new Date(System.currentTimeMillis())).toString())) {
                        eventTimeText = "Today at";
                    }

                    if (((Event) eventList.get(i)).getEventStartTime() != 0) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(((Event) eventList.get(i)).getEventStartTime());
                        // Adds the start time, giving for example "Today at 09:30 AM". The text is
                        // upper-cased with Locale.ROOT so AM/PM is capitalised the same way in
                        // every locale.
                        eventTimeText += " " + DateFormat.format("hh:mm a", new Date(cal.getTimeInMillis())).toString().toUpperCase(Locale.ROOT);
                    }
                } else {
                    // A start date of 0 means no date is shown, and any start time is ignored too.
                    eventTimeText = "";
                }

                break;
            }

        }


        mainIntent = new Intent(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        currentNotyId = Integer.parseInt(notyId);
        currentDate = LocalDate.now();


        mainIntent.putExtra("event_type", 2);
        // LocalDate is Serializable, so this goes in as a Serializable extra.
        mainIntent.putExtra("event_time", currentDate);
        mainIntent.putExtra("noty_id", currentNotyId);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notySpeedDialCall = null;

        // Channels exist only from Android O on. Calling createNotificationChannel with an
        // existing id does not change the sound or importance already set on that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (notificationManager != null) {
                AudioAttributes att = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                NotificationChannel notificationChannel = new NotificationChannel(channelId, "Reminder", NotificationManager.IMPORTANCE_HIGH);

                NotificationChannels.describeChannel(notificationChannel);
                NotificationChannels.enableLights(notificationChannel);
                notificationChannel.setSound(ringtoneUri, att);

                NotificationChannels.useRedLight(notificationChannel);

                notificationManager.createNotificationChannel(notificationChannel);

            }
        }

        notySpeedDialCall = new NotificationCompat.Builder(context, channelId);
        // Each reminder uses its own id as request code, so FLAG_UPDATE_CURRENT only replaces the
        // extras of an earlier pending intent for the same reminder.
        PendingIntent openIntent = PendingIntent.getActivity(context, currentNotyId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Priority and defaults take effect only below Android O; from O on, the channel's
        // importance decides instead.
        notySpeedDialCall.setPriority(Notification.PRIORITY_HIGH);
        notySpeedDialCall.setContentTitle(eventName);
        notySpeedDialCall.setContentText(eventTimeText);
        notySpeedDialCall.setDefaults(Notification.DEFAULT_SOUND);
        notySpeedDialCall.setColor(ContextCompat.getColor(appContext, R.color.md_theme_light_onPrimary));

        notySpeedDialCall.setAutoCancel(true);
        notySpeedDialCall.setShowWhen(true);
        notySpeedDialCall.setSmallIcon(R.drawable.ic_remindnoti);
        // The values are milliseconds, alternating pause and vibration: wait 100, vibrate 200,
        // wait 400, vibrate 600, wait 800, vibrate 1000.
        notySpeedDialCall.setVibrate(new long[]{100, 200, 400, 600, 800, 1000});

        // The default stream, with sonification/notification audio attributes, decides playback.
        notySpeedDialCall.setSound(ringtoneUri);

        notySpeedDialCall.setOngoing(false);
        notySpeedDialCall.setContentIntent(openIntent);
        notySpeedDialCall.setAutoCancel(true);


        if ((notificationManager != null)) {
            // The reminder id is the notification id, so a later broadcast for the same reminder
            // replaces the visible notification rather than adding another.
            notificationManager.notify(Integer.parseInt(notyId), notySpeedDialCall.build());
        }
    }

}

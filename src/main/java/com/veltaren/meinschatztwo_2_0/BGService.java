package com.veltaren.meinschatztwo_2_0;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;

public class BGService extends Service {

	DateTime now;

	Read reader;

	Settings settings;

	ArrayList<EventStock> stockEvents;

	ArrayList<Termin> termins;

	public int startCount = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Settings, events and termins are read again on every start command, so a service instance
		// that the alarm restarts on a later day sees that day and the events stored since.
		init();

		if (!settings.values.hasStartOnBoot()) {
			stopService(intent);
			return START_NOT_STICKY;
		}

		checkEvents();

		Calendar cal = Calendar.getInstance();
		Intent intent1 = new Intent(this, BGService.class);
		PendingIntent pintent = PendingIntent.getService(this, 0, intent1, 0);
		// The first run is 12 hours from now and repeats every 12 hours after that. RTC_WAKEUP
		// wakes the device for it.
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Start every 12 Hours
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()
				+ Settings.SERVICE_REFRESH_INTERVALL, Settings.SERVICE_REFRESH_INTERVALL, pintent);

		startCount++;
		// The system does not recreate a killed service, so the next run comes only from the alarm
		// set above.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private void init() {
		// now is captured in init, so every check compares against the time of this start.
		now = new DateTime();

		reader = new Read(this);

		settings = new Settings(this);

		stockEvents = reader.readDates();
		termins = reader.readTermins();
	}

	private void checkEvents() {
		for (EventStock event : stockEvents) {
			Log.d("service data", "" + now.getMonthOfYear() + " / "
					+ event.getDate()[1] + "   :    " + now.getDayOfMonth() + " / "
					+ event.getDate()[0]);
			// getDate() is read as day [0], month [1], year [2]. Only day and month are compared,
			// so an event matches every year. Joda months run 1 to 12, so getDate()[1] must too.
			if (event.getDate()[0] == now.getDayOfMonth()
					&& event.getDate()[1] == now.getMonthOfYear()) {
				if (settings.values.hasNotificationOn()) {
					NOTIFY(event.getTitle(), event.getTitle() + "\n " + event.getDate()[0]
							+ "." + event.getDate()[1] + "." + event.getDate()[2] + " "
							+ event.getTime()[0] + ":" + event.getTime()[1], this);
				}
			}
		}
	}
	
    public void NOTIFY(String title, String text, Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = R.drawable.ic_launcher;
        CharSequence tickerText = title;
        CharSequence contentTitle = context.getResources().getString(R.string.app_name);
        CharSequence contentText = text;
        long when = System.currentTimeMillis();
        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        Notification notification = new Notification.Builder(context).setSmallIcon(icon)
                .setTicker(tickerText).setWhen(when).setContentTitle(contentTitle)
                .setContentText(contentText).setContentIntent(contentIntent).build();
        if (settings.values.hasVibrationOn()) {
        	// Waits 200 ms, then vibrates for 300 ms.
        	notification.vibrate = new long[] { 200, 300 };
        }
        // With a fixed id each notify replaces the previous one, so when several events match only
        // the last stays visible.
        final int notificationId = 20;
        notificationManager.notify(notificationId, notification);
    }
}

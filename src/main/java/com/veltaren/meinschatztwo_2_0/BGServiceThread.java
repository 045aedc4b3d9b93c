/*
 * Runs as a thread that records the current time once, sleeps until about one second into the next
 * full minute, and then posts a fixed notification through the given service's context. Each run
 * then increments runCount, so the text of the next run's notification would show the following
 * count. The notification opens MainActivity when tapped.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.joda.time.DateTime;

public class BGServiceThread extends Thread {

	DateTime now = null;
	Read reader;
	BGService bgService;
	Intent intent;
	public int runCount = 0;

	public BGServiceThread(BGService bgService, Intent intent) {
		this.bgService = bgService;
		this.intent = intent;
	}

	@Override
	public void run() {
		if (now == null)
			init();

		try {
			// Example: at second 45 this sleeps (60 - 45 + 1) * 1000 = 16000 ms; at second 0 it
			// sleeps 61000 ms. An interrupt only prints the trace, and the notification is still
			// posted.
			sleep((60 - now.getSecondOfMinute() + 1) * 1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		NOTIFY("Hallo", "Due" + runCount, bgService);
		runCount++;
	}

	private void init() {
		now = new DateTime();
	}

	public void NOTIFY(String title, String text, Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = title;
		CharSequence contentTitle = context.getResources().getString(
				R.string.app_name);
		CharSequence contentText = text;
		long when = System.currentTimeMillis();
		Intent notificationIntent = new Intent(context, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		Notification notification = new Notification.Builder(context).setSmallIcon(icon)
				.setTicker(tickerText).setWhen(when).setContentTitle(contentTitle)
				.setContentText(contentText).setContentIntent(contentIntent).build();
		// A fixed id means each notify replaces the previous notification with this id instead of
		// adding a new one; BGService.NOTIFY uses the same id 20.
		final int notificationId = 20;
		notificationManager.notify(notificationId, notification);
	}
}

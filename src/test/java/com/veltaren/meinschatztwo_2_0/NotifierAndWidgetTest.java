/*
 * Robolectric tests for BGService's anniversary notification and its repeating alarm, for the
 * WidgetONE home-screen widget and for the ConfigWidget setup screen. Helpers store events and
 * settings, then start the service through a Robolectric controller. Results are read back from
 * the shadow notification, alarm and widget managers. Widget tests save a WidgetValues under the
 * widget id before calling onUpdate, so the update finds its title and mode.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import static com.veltaren.meinschatztwo_2_0.TestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-14: anniversary notifier, home-screen widget, widget setup. */
@RunWith(RobolectricTestRunner.class)
public class NotifierAndWidgetTest {

	/**
	 * Notifications build up over a whole test unless they are cancelled, so counts and get(0)
	 * include every post made so far.
	 */
	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	/**
	 * The first event falls on today's day and month in 2010. The second falls on the 1st of
	 * January, or of February when the current month is January, so only the first event is ever
	 * due today.
	 */
	private static void storeToday(String title) {
		Calendar c = Calendar.getInstance();
		store(event(title, 0, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, 2010, 9, 5),
				event("Anders", 0, 1, c.get(Calendar.MONTH) == 0 ? 2 : 1, 2011, 9, 5));
	}

	/**
	 * A fresh SettingsValues is used, so every field except these three flags keeps its default
	 * before it is stored.
	 */
	private static void settings(boolean notify, boolean vibrate, boolean startOnBoot) {
		SettingsValues values = new SettingsValues();
		values.setNotificationOn(notify);
		values.setVibrationOn(vibrate);
		values.setStartOnBoot(startOnBoot);
		storeSettings(values);
	}

	/**
	 * The service is created, then given startCommand with flags 0 and startId 1, and the instance
	 * is returned.
	 */
	private static BGService startService() {
		return Robolectric.buildService(BGService.class, new Intent(app(), BGService.class)).create()
				.startCommand(0, 1).get();
	}

	/**
	 * The notification's ticker is the event title and its title is the app name, and its text
	 * starts with the title, a newline and a space. It vibrates {200, 300}, and tapping it opens
	 * MainActivity. The alarm repeats every 12 × 60 × 60 × 1000 = 43,200,000 ms, first fires no
	 * earlier than that span after the start, and restarts BGService. The service must not stop
	 * itself.
	 */
	@Test
	public void serviceNotifiesTodaysEventAndRearmsIn12Hours() {
		storeToday("Hochzeitstag");
		settings(true, true, true);
		long before = System.currentTimeMillis();
		startService();
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		assertEquals("Hochzeitstag", n.tickerText.toString());
		assertEquals(app().getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Hochzeitstag\n "));
		assertArrayEquals(new long[] { 200, 300 }, n.vibrate);
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(12 * 60 * 60 * 1000L, alarm.getIntervalMs());
		assertTrue(alarm.getTriggerAtMs() >= before + 12 * 60 * 60 * 1000L);
		assertEquals(BGService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertNull(shadowOf(app()).getNextStoppedService());
	}

	/**
	 * With start-on-boot off, the service stops itself, posts nothing and schedules no alarm, even
	 * though notify is on.
	 */
	@Test
	public void stopWhenStartOnBootIsOffNoVibrationNoNotification() {
		storeToday("Hochzeitstag");
		settings(true, true, false);
		startService();
		assertEquals(BGService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertTrue(notifications().isEmpty());
		assertTrue(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

		settings(true, false, true);
		startService();
		// get(0) is the notification from this start, because the first start posted none.
		assertNull(notifications().get(0).vibrate);

		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// The notification is cancelled just before, so an empty list here shows that notify off
		// posts nothing.
		settings(false, true, true);
		startService();
		assertTrue(notifications().isEmpty());
	}

	/**
	 * The same service instance first starts with no events and posts nothing. The event is stored
	 * only before the second startCommand, so a notification then shows that the events are read
	 * again on each start.
	 */
	@Test
	public void runningServiceReadsTheEventsAgainOnEachStart() {
		settings(true, true, true);
		ServiceController<BGService> service = Robolectric.buildService(BGService.class,
				new Intent(app(), BGService.class)).create().startCommand(0, 1);
		assertTrue(notifications().isEmpty());
		storeToday("Hochzeitstag");
		service.startCommand(0, 2);
		assertEquals(1, notifications().size());
	}

	/**
	 * Calendar.add rolls the month and year over, so "tomorrow" is valid even at a month's end,
	 * and that event posts nothing today.
	 */
	@Test
	public void noEventTodayNoNotification() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		store(event("Morgen", 0, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, 2010, 9, 5));
		startService();
		assertTrue(notifications().isEmpty());
	}

	/**
	 * Building MainActivity must start BGService. NOTIFY is then called directly on a
	 * BGServiceThread built with null as its second argument, and its ticker and text must be
	 * posted as given.
	 */
	@Test
	public void mainScreenStartsTheServiceAndThreadNotifies() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(BGService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

		new BGServiceThread(startService(), null).NOTIFY("Hallo", "Due0", app());
		Notification n = notifications().get(0);
		assertEquals("Hallo", n.tickerText.toString());
		assertEquals("Due0", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	/** A placed widget whose configuration screen saved the given event and mode. */
	private static int placeWidget(AppWidgetManager manager, String title, int mode) {
		// The shadow manager registers a new id for WidgetONE with the widget1 layout. Its
		// settings are written under that id before any update reads them.
		int id = shadowOf(manager).createWidget(WidgetONE.class, R.layout.widget1);
		new Write(app()).writeWidgetSettings(id, new WidgetValues(id, title, mode));
		return id;
	}

	/**
	 * onUpdate runs for this one id, and the shadow manager returns the view built from the remote
	 * views applied to it.
	 */
	private static View widgetShowing(String title, int mode) {
		AppWidgetManager manager = AppWidgetManager.getInstance(app());
		int id = placeWidget(manager, title, mode);
		new WidgetONE().onUpdate(app(), manager, new int[] { id });
		return shadowOf(manager).getViewFor(id);
	}

	@Test
	public void widgetShowsTheEventInEachMode() {
		// The event is 400.5 days old and the birthday is 1602 days old, so the event is 25% of
		// the life.
		store(eventHoursAgo("Kennengelernt", 0, 400 * 24 + 12), eventHoursAgo("G", 1, 4 * 400 * 24 + 48));

		// Normal mode shows the upper-cased title, years, months and days as on the main screen,
		// and keeps the progress bar hidden.
		View normal = widgetShowing("Kennengelernt", WidgetValues.DATASHOWN_NORMAL);
		assertEquals("KENNENGELERNT", ((TextView) normal.findViewById(R.id.widgetLabel)).getText());
		String text = ((TextView) normal.findViewById(R.id.widgetData)).getText().toString();
		assertTrue(text, text.startsWith("1 " + app().getString(R.string.years) + " 01 "
				+ app().getString(R.string.months) + " 04 " + app().getString(R.string.days)));
		assertEquals(View.INVISIBLE, normal.findViewById(R.id.widgetProgressBar).getVisibility());

		// The event lies 400.5 days back to the minute; the seconds since may add 0.001 days.
		String[] expected = { "1\t" + app().getString(R.string.years) + "\n13\t" + app().getString(R.string.months),
				"57\\.214 \t" + app().getString(R.string.weeks) + "\n400\\.5(01)?\t" + app().getString(R.string.days),
				"400\\.5(01)?\t" + app().getString(R.string.days) + "\n9,612\t" + app().getString(R.string.hours),
				"9,612\t" + app().getString(R.string.hours) + "\n576,720\t" + app().getString(R.string.minutes),
				"576,720\t" + app().getString(R.string.minutes) + "\n34,603,2\\d\\d\t" + app().getString(R.string.seconds) };
		// Each of modes 1–5 shows two units. Their values come from 400.5 days: 9612 hours, 9612 ×
		// 60 = 576,720 minutes, and 576,720 × 60 = 34,603,200 seconds plus the seconds elapsed
		// during the test.
		for (int mode = 1; mode <= 5; mode++) {
			String shown = ((TextView) widgetShowing("Kennengelernt", mode).findViewById(R.id.widgetData)).getText().toString();
			assertTrue(shown, shown.matches(expected[mode - 1]));
		}

		// Percent mode must show 400.5 / 1602 = 25.0% and a visible bar at 250 ± 1.
		View percent = widgetShowing("Kennengelernt", WidgetValues.DATASHOWN_PERCENT);
		assertTrue(((TextView) percent.findViewById(R.id.widgetData)).getText().toString().startsWith("25.0"));
		ProgressBar bar = (ProgressBar) percent.findViewById(R.id.widgetProgressBar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(250, bar.getProgress(), 1);
	}

	/** A widget of a batch whose event is gone, or whose percent mode lacks a birthday, shows no data. */
	@Test
	public void widgetsOfOneBatchShowOnlyTheirOwnEvent() {
		// Only a 48-hour-old event is stored and no birthday. The three widgets go through a
		// single onUpdate call, so each must be filled from its own saved title and mode. The
		// first shows 48 hours on its second line.
		store(eventHoursAgo("Kennengelernt", 0, 48));
		AppWidgetManager manager = AppWidgetManager.getInstance(app());
		String[] titles = { "Kennengelernt", "Entfernt", "Kennengelernt" };
		int[] modes = { WidgetValues.DATASHOWN_DAYS_AND_HOURS, WidgetValues.DATASHOWN_DAYS_AND_HOURS,
				WidgetValues.DATASHOWN_PERCENT };
		int[] ids = new int[3];
		for (int i = 0; i < 3; i++) {
			ids[i] = placeWidget(manager, titles[i], modes[i]);
		}
		new WidgetONE().onUpdate(app(), manager, ids);
		String[] shown = new String[3];
		for (int i = 0; i < 3; i++) {
			shown[i] = ((TextView) shadowOf(manager).getViewFor(ids[i]).findViewById(R.id.widgetData)).getText().toString();
		}
		assertTrue(shown[0], shown[0].contains("\n48\t"));
		assertEquals("", shown[1]);
		assertEquals("", shown[2]);
	}

	/**
	 * The type 1 birthday is not offered, so the event spinner holds A and H, with H at position
	 * 1. The mode spinner has 7 entries. Idling lets the selection listeners run before Done is
	 * clicked.
	 */
	@Test
	public void configWidgetListsEventsAndSavesTheChoice() {
		store(event("A", 0, 1, 2, 2003, 4, 5), event("G", 1, 3, 4, 1990, 6, 0), event("H", 2, 15, 8, 2014, 12, 0));
		int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(WidgetONE.class, R.layout.widget1);
		ConfigWidget config = Robolectric.buildActivity(ConfigWidget.class,
				new Intent(app(), ConfigWidget.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		Spinner events = (Spinner) config.findViewById(R.id.widgetconfig_events);
		Spinner modes = (Spinner) config.findViewById(R.id.widgetconfig_dates_shown);
		assertEquals(2, events.getCount());
		assertEquals("H", events.getItemAtPosition(1));
		assertEquals(7, modes.getCount());
		events.setSelection(1);
		modes.setSelection(WidgetValues.DATASHOWN_PERCENT);
		shadowOf(Looper.getMainLooper()).idle();
		config.findViewById(R.id.widgetconfig_done).performClick();

		// Done must save the choice under the widget id and broadcast APPWIDGET_UPDATE to
		// WidgetONE for just that id. It must also return RESULT_OK with the id and finish.
		WidgetValues saved = new Read(app()).readWidgetSettings(id);
		assertEquals("H", saved.getEventTitle());
		assertEquals(WidgetValues.DATASHOWN_PERCENT, saved.getDataShown());
		Intent update = shadowOf(app()).getBroadcastIntents().get(0);
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
		assertEquals(WidgetONE.class.getName(), update.getComponent().getClassName());
		assertArrayEquals(new int[] { id }, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(config.isFinishing());
	}
}

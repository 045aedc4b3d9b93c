package com.veltaren.meinschatztwo_2_0;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;

/** Stores and reads events through the app's own Write and Read. */
final class TestData {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static EventStock event(String title, int type, int day, int month, int year, int hour, int minute) {
		EventStock e = new EventStock();
		e.setTitle(title);
		e.setEventType(type);
		e.setDate(new int[] { day, month, year });
		e.setTime(new int[] { hour, minute });
		return e;
	}

	/** An event dated the given number of hours before now, to the minute. */
	static EventStock eventHoursAgo(String title, int type, int hours) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, -hours);
		return event(title, type, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/** As in the app, a Read made first creates the data folder that Write writes into. */
	static void store(EventStock... events) {
		new Read(app());
		new Write(app()).writeDates(new ArrayList<EventStock>(Arrays.asList(events)));
	}

	static void storeSettings(SettingsValues values) {
		new Read(app());
		new Write(app()).writeSettings(values);
	}

	static ArrayList<EventStock> stored() {
		return new Read(app()).readDates();
	}
}

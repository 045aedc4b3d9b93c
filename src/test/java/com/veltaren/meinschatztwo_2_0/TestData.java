package com.veltaren.meinschatztwo_2_0;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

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

/*
 * Configures a home-screen widget when one is added. It reads the stored events, lists the titles
 * of those whose type is not 1 in one spinner, and records the chosen title and the position
 * picked in a second spinner into a WidgetValues for this widget id. On the done button it writes
 * those values, pushes a fresh widget1 layout, and broadcasts an update to WidgetONE. It then
 * returns the widget id with RESULT_OK and closes.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.Spinner;

import java.util.ArrayList;

public class ConfigWidget extends Activity {

	Spinner sEvents;

	Spinner sDates;

	Button bDone;

	ArrayList<EventStock> stockEvents;

	ArrayList<String> titleList = new ArrayList<String>();

	Write writer;

	Read reader;

	EventStock birthdayEvent;

	WidgetValues values;

	int mAppWidgetId;

	ConfigWidget configWidget = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configwidget);

		init();
		loadEvents();
		initSpinners();
		setListeners();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras mAppWidgetId keeps the int default 0, not INVALID_APPWIDGET_ID.
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		values = new WidgetValues(mAppWidgetId);
	}

	private void init() {
		reader = new Read(this);
		writer = new Write(this);
		sEvents = (Spinner) findViewById(R.id.widgetconfig_events);
		sDates = (Spinner) findViewById(R.id.widgetconfig_dates_shown);
		bDone = (Button) findViewById(R.id.widgetconfig_done);

	}

	private void initSpinners() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, titleList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sEvents.setAdapter(dataAdapter);
		sEvents
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						// pos indexes stockEvents, which follows titleList's order once loadEvents
						// has removed the type-1 event; e.g. [A(type 0), B(type 1), C(type 0)]
						// gives titles [A, C] and stockEvents [A, C].
						values.setEventTitle(stockEvents.get(pos).getTitle());
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		sDates
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						// Stores the raw position; no adapter is set on this spinner here.
						values.setDataShown(pos);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	private void setListeners() {
		bDone.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Settings are stored before the update broadcast is sent for this widget id.
				writeSettings();
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(configWidget);
				RemoteViews views = new RemoteViews(configWidget
						.getPackageName(), R.layout.widget1);
				appWidgetManager.updateAppWidget(mAppWidgetId, views);

				Intent intent = new Intent(
						AppWidgetManager.ACTION_APPWIDGET_UPDATE, null,
						configWidget, WidgetONE.class);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
						new int[] { mAppWidgetId });
				configWidget.sendBroadcast(intent);

				// The host keeps the new widget only when the configuration activity finishes with
				// RESULT_OK and the widget id in the result.
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
						mAppWidgetId);
				configWidget.setResult(RESULT_OK, resultValue);
				configWidget.finish();

			}
		});
	}

	private void loadEvents() {
		stockEvents = reader.readDates();
		for (EventStock e : stockEvents) {
			// A type-1 event is held in birthdayEvent and left out of titleList; if several have
			// type 1, only the last one is held.
			if (e.getEventType() == 1) {
				this.birthdayEvent = e;
			} else {
				titleList.add(e.getTitle());
			}
		}
		stockEvents.remove(birthdayEvent);
	}

	private void writeSettings() {
		writer.writeWidgetSettings(mAppWidgetId, values);
	}
}

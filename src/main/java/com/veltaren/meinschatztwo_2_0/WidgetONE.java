/*
 * App widget provider that shows, for each widget id, the title of its chosen event and the time
 * elapsed since that event, in the display mode stored for the widget. onUpdate sets the context
 * and one shared current time. Then, for each id, it reads the widget's settings, looks up the
 * matching event and a type-1 reference event, formats the elapsed time and pushes new
 * RemoteViews. The fields carry state between these steps, so loadEvent must run before
 * calcDataShown, and views must exist before calcDataShown touches the progress bar. Tapping the
 * update view asks for a fresh update of the whole batch.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class WidgetONE extends AppWidgetProvider {
	Context context;
	Read reader;
	WidgetValues values;
	RemoteViews views;
	Locale locale;

	EventStock event, birthdayEvent;
	ArrayList<EventStock> stockEvents;
	DateTime now, eventDateTime, birthdayDateTime;

	DateFormat df = new SimpleDateFormat("hh:mm:ss");

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		final int N = appWidgetIds.length;
		this.context = context;
		// init runs once per batch, so every widget in one update is measured against the same
		// now.
		init();

		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			Log.i("ExampleWidget", "Updating widget: " + appWidgetId + "  "
					+ Arrays.asList(appWidgetIds));
			values = reader.readWidgetSettings(appWidgetId);
			// Widgets with no stored settings are skipped and keep whatever they showed before.
			if (values != null) {
				loadEvent();
				views = new RemoteViews(context.getPackageName(),
						R.layout.widget1);
				// The bar starts hidden and only percent mode in calcDataShown makes it visible,
				// which is why views is created before that call.
				views.setViewVisibility(R.id.widgetProgressBar, View.INVISIBLE);
				views.setTextViewText(R.id.widgetLabel, values.getEventTitle()
						.toUpperCase(locale));
				views.setTextViewText(R.id.widgetData, calcDataShown());

				Intent intent = new Intent(context, WidgetONE.class);
				// The action and extra key match the standard AppWidgetManager update broadcast,
				// so a tap on the update view runs onUpdate again for these ids.
				intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
				intent.putExtra("appWidgetIds", appWidgetIds);
				// Request code 0 with FLAG_UPDATE_CURRENT makes all widgets share one pending
				// intent whose extras are replaced by the latest batch.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.update, pendingIntent);
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}

		}
	}

	private void init() {
		reader = new Read(context);
		now = new DateTime();
		locale = context.getResources().getConfiguration().locale;
	}

	private void loadEvent() {
		// Each widget of a batch starts without the event and birthday of the one before.
		event = birthdayEvent = null;
		eventDateTime = birthdayDateTime = null;
		stockEvents = reader.readDates();
		// Matches by exact title; if several events share the title, or several have type 1, the
		// last one in the list wins.
		for (EventStock e : stockEvents) {
			Log.d("eventTitles: ", e.getTitle() + "/"
					+ values.getEventTitle());
			if (e.getTitle().equals(values.getEventTitle())) {
				event = e;
			} else if (e.getEventType() == 1) {
				birthdayEvent = e;
			}
		}
		if (event != null) {
			int[] date = event.getDate();
			int[] time = event.getTime();
			// Stored dates are [day, month, year] and times are [hour, minute], reordered into
			// DateTime's year, month, day order; {14, 2, 2010} with {18, 30} becomes 14 Feb 2010
			// 18:30.
			eventDateTime = new DateTime(date[2], date[1], date[0], time[0],
					time[1]);
		}
		if (birthdayEvent != null) {
			int[] bDate = birthdayEvent.getDate();
			int[] bTime = birthdayEvent.getTime();
			birthdayDateTime = new DateTime(bDate[2], bDate[1], bDate[0],
					bTime[0], bTime[1]);
		}
	}

	private String calcDataShown() {
		String out = "";
		// With no matching event, the text stays empty.
		if (eventDateTime != null) {
			// The elapsed millis are read in UTC as a date after 1970-01-01, so year-1970, month-1
			// and day-1 give the parts. 400 days gives 1971-02-05, shown as 1 year 1 month 4 days.
			DateTime diff = now.minus(eventDateTime.getMillis()).withZone(DateTimeZone.UTC);
			int type = values.getDataShown();
			long tmpMillis = diff.getMillis();
			if (type == WidgetValues.DATASHOWN_NORMAL) {
				// Months, days, hours, minutes and seconds are padded to two digits by
				// setZEROZERO; the years part is not padded.
				out = String.valueOf(diff.getYear() - 1970) + " "
						+ context.getResources().getString(R.string.years) + " "
						+ setZEROZERO(diff.getMonthOfYear() - 1) + " "
						+ context.getResources().getString(R.string.months)
						+ " " + setZEROZERO(diff.getDayOfMonth() - 1) + " "
						+ context.getResources().getString(R.string.days)
						+ "\n" + setZEROZERO(diff.getHourOfDay()) + " "
						+ context.getResources().getString(R.string.hours)
						+ " " + setZEROZERO(diff.getMinuteOfHour()) + " "
						+ context.getResources().getString(R.string.minutes)
						+ " " + setZEROZERO(diff.getSecondOfMinute()) + " "
						+ context.getResources().getString(R.string.seconds);
			} else if (type == WidgetValues.DATASHOWN_YEARS_AND_MONTHS) {
				// months counts all whole months, not the remainder, so 1 year and 3 months shows
				// 1 years and 15 months.
				int years = (diff.getYear() - 1970);
				int months = (diff.getMonthOfYear() - 1 + (diff
						.getYear() - 1970) * 12);
				out = years
						+ "\t"
						+ context.getResources().getString(R.string.years)
						+ "\n"
						+ months
						+ "\t"
						+ context.getResources().getString(R.string.months);
			} else if (type == WidgetValues.DATASHOWN_WEEKS_AND_DAYS) {
				// Weeks keep three decimals through round, and days keep up to three through
				// TausenderPunkt; 10 days shows 1.429 weeks and 10 days.
				out = round(tmpMillis / 1000.0 / 3600.0 / 24.0 / 7.0)
						+ " \t"
						+ context.getResources().getString(R.string.weeks)
						+ "\n"
						+ TausenderPunkt.valueOf(tmpMillis / 1000.0 / 3600.0
								/ 24.0)
						+ "\t"
						+ context.getResources().getString(R.string.days);

			} else if (type == WidgetValues.DATASHOWN_DAYS_AND_HOURS) {
				// Days keep up to three decimals, while the cast truncates hours toward zero; 36
				// hours shows 1.5 days and 36 hours.
				out = TausenderPunkt.valueOf(tmpMillis / 1000.0 / 3600.0
						/ 24.0)
						+ "\t"
						+ context.getResources().getString(R.string.days)
						+ "\n"
						+ TausenderPunkt.valueOf((int) (tmpMillis / 1000.0 / 3600.0))
						+ "\t"
						+ context.getResources().getString(R.string.hours);

			} else if (type == WidgetValues.DATASHOWN_HOURS_AND_MINUTES) {
				// Both parts are truncated totals rather than remainders, so 90 minutes shows 1
				// hours and 90 minutes.
				out = TausenderPunkt.valueOf((int) (tmpMillis / 1000.0 / 3600.0))
						+ "\t"
						+ context.getResources().getString(R.string.hours)
						+ "\n"
						+ TausenderPunkt.valueOf((int) (tmpMillis / 1000.0 / 60.0))
						+ "\t"
						+ context.getResources().getString(R.string.minutes);
			} else if (type == WidgetValues.DATASHOWN_MINUTES_AND_SECONDS) {
				// The seconds come from long division, so they are truncated before they are
				// formatted.
				out = TausenderPunkt.valueOf((int)(tmpMillis/1000.0/60.0))+"\t"+
						context.getResources().getString(R.string.minutes)+"\n" +
						TausenderPunkt.valueOf(tmpMillis/1000)+"\t"+
						context.getResources().getString(R.string.seconds);
			} else if (type == WidgetValues.DATASHOWN_PERCENT && birthdayDateTime != null) {
				// Time since the event as a share of time since the birthday reference, so this
				// mode needs a type-1 event; without one it shows nothing. 5 of 20 years gives 25%.
				long pDiffMillisB = now.getMillis() - birthdayDateTime.getMillis();
				long pDiffMillisE = now.getMillis() - eventDateTime.getMillis();
				double percent = ((double)pDiffMillisE / pDiffMillisB) * 100;
				out = formatProzent(percent) + "\t" + "%";
				views.setViewVisibility(R.id.widgetProgressBar, View.VISIBLE);
				// The bar's maximum is 1000, so the percent is scaled to tenths of a percent; 25%
				// sets the progress to 250.
				views.setProgressBar(R.id.widgetProgressBar, 1000, (int)(percent*10), false);
			}
		}

		return out;
	}

	/**
	 * Pads to at least two digits: 7 gives 07, and 123 stays 123.
	 */
	private static String setZEROZERO(int value) {
		DecimalFormat nf = new DecimalFormat("00");
		return nf.format(value);
	}

	/**
	 * At least two integer digits and exactly eight decimals: 5.5 gives 05.50000000.
	 */
	private static String formatProzent(double value) {
		DecimalFormat nf = new DecimalFormat("00.00000000");
		return nf.format(value);
	}

	/**
	 * Up to three decimals with at least one integer digit: 0.5 stays 0.5, and 1.23456 gives
	 * 1.235.
	 */
	public static String round(double wert) {
		DecimalFormat nf = new DecimalFormat("#0.000");
		return nf.format(wert);
	}

}

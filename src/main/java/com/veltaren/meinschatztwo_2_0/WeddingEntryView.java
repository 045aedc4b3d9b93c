/*
 * Shows one wedding entry whose title, text and date line arrive as intent extras, and adds below
 * the date line the part that follows its first ": ".
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WeddingEntryView extends Activity {
	TextView titleView, textView, dataView;
	Settings settings;
	int id;
	String title;
	String text;
	String dateString;
	int[] date, eDate;

	public static final String WID = "wedding_entry_id",
			WTITLE = "wedding_entry_title", WTEXT = "wedding_entry_text",
			WDATE = "wedding_entry_date", WEDATE = "wedding_entry_event_date";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new Settings(this);
		Bundle extras = getIntent().getExtras();
		date = extras.getIntArray(WDATE);
		id = extras.getInt(WID);
		title = extras.getString(WTITLE);
		text = extras.getString(WTEXT);
		eDate = extras.getIntArray(WDATE);

		// The layout must be set before initEntryText, because that method looks up its views in
		// it.
		setContentView(R.layout.weddingeventview);

		dateString = extras.getString(WEDATE);
		initEntryText();
	}

	private void initEntryText() {
		titleView = (TextView) findViewById(R.id.entryTitle);
		textView = (TextView) findViewById(R.id.entryText);
		dataView = (TextView) findViewById(R.id.entryDates);
		titleView.setText(title);
		textView.setText(text);
		// The date string must contain ": " or d1[1] throws; "Day: 12" shows "Day: 12", a blank
		// line and then "12".
		String d = "";
		d += dateString;
		d += "\n\n";
		String[] d1 = dateString.split(": ");
		d += d1[1];
		dataView.setText(d);
	}
}

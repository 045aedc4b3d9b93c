/*
 * Reads stored events, takes the one of event type 1 as the birthday and draws one line per other
 * event: for each day since that event, the days passed as a percentage of the age then. Lines are
 * shifted so all end together at today. onCreate must call loadDates before calcSeries, which
 * reads the arrays it fills.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LineGraphView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class GraphActivity extends Activity  {

	Read reader;
	ArrayList<EventStock> stockEvents;
	DateTime[] eventDateTimes;
	DateTime birthdayDateTime;
	EventStock birthday;
	GraphView.GraphViewSeries[] series;

	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.graphview);
		loadDates();
		LineGraphView graphView = new LineGraphView( // creates a LineGraphView
				this // context
				, getResources().getString(R.string.percent_ent) // heading
				) {
			@Override
			protected String formatLabel(double value, boolean isValueX) {
				if (isValueX){
					// The origin shows "D" on the x axis and "%" on the y axis.
					if(value == 0) return "D";
					else return Integer.toString((int) value);
				}
				else return (value == 0) ? "%" : value + "%";
			};
		};
		calcSeries(graphView);
		
		graphView.setShowLegend(true);
		graphView.setScalable(true);
		graphView.setLegendAlign(GraphView.LegendAlign.BOTTOM);
		graphView.setLegendWidth(150);
		graphView.setScrollable(true);
		graphView.setDrawBackground(true);

		LinearLayout layout = (LinearLayout) findViewById(R.id.graph1);
		layout.addView(graphView);
	}

	private void calcSeries(LineGraphView g1) {
		DateTime now = new DateTime();
		int maximum = 255;
		int mostDays = 0;
		int tmpDays[] = new int[eventDateTimes.length];
		// Days since each event; the largest sets the right edge of the x axis.
		for(int k = 0; k < eventDateTimes.length; k++){
			DateTime diff = now.minus(eventDateTimes[k].getMillis());
			tmpDays[k] = (int) (diff.getMillis() / 1000.f / 3600.f / 24.f);
			if( tmpDays[k] > mostDays)mostDays = tmpDays[k];
		}
		long tmpBMillis = now.getMillis() - birthdayDateTime.getMillis();
		// The person's age in days, so point m gives m days since the event as a share of the age
		// at that day.
		int bDays = (int) (tmpBMillis / 1000.f / 3600.f / 24.f);
		series = new GraphView.GraphViewSeries[eventDateTimes.length];
		for(int i = 0; i < eventDateTimes.length; i++){
			int days = tmpDays[i];
			GraphView.GraphViewData[] data = new GraphView.GraphViewData[days];
			// Shifts shorter series right, e.g. 10 days against a longest 30 starts at x 20.
			int diffDays = mostDays - days;
			for(int m = 0; m < data.length; m++){
				// With bDays 1000 and days 100, point m 50 gives 50 / (1000 - 100 + 50) * 100,
				// about 5.26.
				data[m] = new GraphView.GraphViewData(m + diffDays, (float) (100*((float)m/(((float)bDays-data.length)+m))));
			}
			series[i] = new GraphView.GraphViewSeries(
					"% " + stockEvents.get(i).getTitle(), 
					Color.rgb((int)(Math.random()*maximum), (int)(Math.random()*maximum), (int)(Math.random()*maximum)),
					data);
			g1.addSeries(series[i]);
		}
	}

	private void loadDates(){
		reader = new Read(this);
		stockEvents = reader.readDates();
		// Sized for exactly one birthday entry; the other events fill the array in list order.
		eventDateTimes = new DateTime[stockEvents.size() - 1];
		int k = 0;
		for(EventStock event : stockEvents){
			if(event.getEventType() != 1){
				int[] date = event.getDate();
				int[] time = event.getTime();
				eventDateTimes[k] = new DateTime(date[2], date[1], date[0], time[0], time[1]);
				k++;
			}
			else {
				birthday = event;
				int[] date = event.getDate();
				int[] time = event.getTime();
				birthdayDateTime = new DateTime(date[2], date[1], date[0], time[0], time[1]);
			}
		}
		// calcSeries names series i after stockEvents.get(i), so the list keeps only the events
		// that eventDateTimes holds.
		stockEvents.remove(birthday);
	}
}

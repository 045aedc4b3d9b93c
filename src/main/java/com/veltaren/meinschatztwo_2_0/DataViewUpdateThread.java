/*
 * Runs a background loop that rebuilds, at each refresh, the time elapsed since an event and shows
 * it on the DataView: a years-months-days-clock breakdown in d1, totals per unit in d2, and the
 * share of the person's life in the progress bar. updateDateAndTime sets the event and birthday
 * moments the loop reads. setRunning(false) ends the loop and setPause(true) skips updates while
 * it keeps sleeping. The text is built on this thread and only handed to the UI thread through
 * runOnUiThread.
 */
package com.veltaren.meinschatztwo_2_0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DataViewUpdateThread extends Thread {

	/**
	 * Both moments default to the time of construction until updateDateAndTime replaces them.
	 */
	DateTime eventDateTime = new DateTime();
	DateTime birthdayDateTime = new DateTime(); 
	DateTime now;
	Context context;
	DataView dataView;
	View rootView;
	/**
	 * Volatile because the UI side writes these flags while this thread reads them in its loop.
	 */
	volatile boolean running = true; private volatile boolean pause;
	/**
	 * Arrays hold day, month (1-based), year and hour, minute, matching the DateTime constructor
	 * order used in updateDateAndTime.
	 */
	int[] date, time, bDate, bTime; // erstellungsdatum und zeit des das eigene alter !!!
	long zeroMillis;
	Settings settings;
	ProgressBar progressBar;

	public DataViewUpdateThread(DataView dataView) {
		this.dataView = dataView;
		this.rootView = dataView.getRootView();
		this.context = dataView.getActivity().getApplicationContext();
		date = new int[3];
		time = new int[2];
		settings = dataView.getSettings();
		zeroMillis = new DateTime(1970, 1, 1, 0, 0).getMillis();
		// progressBar and context must be set before initCustomBar runs, which is why it comes
		// last.
		progressBar = (ProgressBar)rootView.findViewById(R.id.dProgressBar);
		initCustomBar();
	}

	@Override
	public void run(){
		// Read again at start so a Settings object replaced after construction is used for the
		// sleep interval.
		settings = dataView.getSettings();
		while(running){
			now = new DateTime();
			// diff's millis equal the elapsed time, so its date fields read in UTC as a date counted
			// from 1970-01-01. Years are getYear()-1970, and months and days are 1-based, hence the
			// -1. 400 days gives 1971-02-05, shown as 1 year 01 months 04 days.
			DateTime diff = now.minus(eventDateTime.getMillis()).withZone(DateTimeZone.UTC);
			
			if(running && !pause){
				long tmpMillis = diff.getMillis();
				long pDiffMillisB = now.getMillis() - birthdayDateTime.getMillis();
				long pDiffMillisE = now.getMillis() - eventDateTime.getMillis();
				// Elapsed share of the whole age, e.g. an event 5 years ago for someone born 25
				// years ago gives 20.0.
				final double percent = ((double) pDiffMillisE / pDiffMillisB) * 100;
				
				final String d1Text = new StringBuilder(context.getResources().getString(R.string.thisMakes))
				.append("\n")
				.append("\t")
				.append(diff.getYear()-1970)
				.append(" ")
				.append(context.getResources().getString(R.string.years))
				.append(" ")
				.append(setZEROZERO(diff.getMonthOfYear()-1))
				.append(" ")
				.append(context.getResources().getString(R.string.months))
				.append(" ")
				.append(setZEROZERO(diff.getDayOfMonth()-1))
				.append(" ")
				.append(context.getResources().getString(R.string.days))
				.append("\n\t")
				.append(setZEROZERO(diff.getHourOfDay()))
				.append(" ")
				.append(context.getResources().getString(R.string.hours))
				.append(" ")
				.append(setZEROZERO(diff.getMinuteOfHour()))
				.append(" ")
				.append(context.getResources().getString(R.string.minutes))
				.append(" ")
				.append(setZEROZERO(diff.getSecondOfMinute()))
				.append(" ")
				.append(context.getResources().getString(R.string.seconds)).toString();
				
				// Totals in single units: months adds years times 12, so 2 years 3 months gives
				// 27, and weeks divide the millis by 604800000.
				final String d2Text = new StringBuilder(context.getResources().getString(R.string.thisMakes))
				.append("\n\t")
				.append(diff.getYear()-1970)
				.append(" ")
				.append(context.getResources().getString(R.string.years))
				.append("\n\t")
				.append(diff.getMonthOfYear()-1 + ((diff.getYear()-1970)*12))
				.append(" ")
				.append(context.getResources().getString(R.string.months))
				.append("\n\t")
				.append(round((double)tmpMillis/1000/3600/24/7, 5))
				.append(" ")
				.append(context.getResources().getString(R.string.weeks))
				.append("\n\t")
				.append(TausenderPunkt.valueOf((double)tmpMillis/1000/3600/24))
				.append(" ")
				.append(context.getResources().getString(R.string.days))
				.append("\n\t")
				.append(TausenderPunkt.valueOf((int)(tmpMillis/1000.0/3600)))
				.append(" ")
				.append(context.getResources().getString(R.string.hours))
				.append("\n\t")
				.append(TausenderPunkt.valueOf((int)(tmpMillis/1000.0/60)))
				.append(" ")
				.append(context.getResources().getString(R.string.minutes))
				.append("\n\t")
				.append(TausenderPunkt.valueOf(tmpMillis/1000))
				.append(" ")
				.append(context.getResources().getString(R.string.seconds))
				.append("\n\t")
				.append(TausenderPunkt.valueOf(tmpMillis))
				.append(" ")
				.append(context.getResources().getString(R.string.milliseconds))
				.append("\n\t")
				.append(TausenderPunkt.valueOf((int)(tmpMillis/1000.0/12.5)))
				.append(" ")
				.append(context.getResources().getString(R.string.wimpernschlaege))
				.append("\n")
				.append("\t")
				.append(TausenderPunkt.valueOf((int)(tmpMillis/1000.0*1.2)))
				.append(" ")
				.append(context.getResources().getString(R.string.heartbeats))
				.append("\n\t")
				.append(formatProzent(percent))
				.append(" ")
				.append(context.getResources().getString(R.string.percentOfYourLife)).toString();

				try{
					dataView.getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Flags are checked again here because they may change between posting
							// and the Runnable running.
							if(running && !pause) dataView.d1.setText(d1Text);
							if(running && !pause) dataView.d2.setText(d2Text);
							// Keeps one decimal of the percent as an integer, so 20.34 becomes
							// 203.
							if(running && !pause) progressBar.setProgress((int)(percent*10));
						}
					});
				}
				catch(Exception e){
					e.toString();
				}
			}
			try {
				// Sleeps even while paused; an interrupt only prints its trace, so only running
				// set to false leaves the loop.
				Thread.sleep(settings.getRefreshTimeMs());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void calc() {

	}
	
	private void initCustomBar(){
		Drawable customDrawable = context.getResources().getDrawable(R.layout.costum_progressbar);
		progressBar.setProgressDrawable(customDrawable);
	}

	private void calcDiffInYearDayMonth(){
		long l = now.getMillis() - eventDateTime.getMillis();
	}
	
	/**
	 * Stores the arrays themselves, not copies; Joda throws if a field is out of range, e.g. month
	 * 13.
	 */
	public void updateDateAndTime(int[] date, int[] time, int[] bDate, int[] bTime){
		this.date = date;
		this.time = time;
		this.bDate = bDate;
		this.bTime = bTime;
		eventDateTime = new DateTime(date[2], date[1], date[0], time[0], time[1]);
		birthdayDateTime = new DateTime(bDate[2], bDate[1], bDate[0], bTime[0], bTime[1]);
	}

	/**
	 * Once run returns, this Thread cannot be started again; a new instance is needed.
	 */
	public void setRunning(boolean b){
		running = b;
	}

	public static String round(double wert, int stellen) {
		// Always three decimals with at least one integer digit, e.g. 12.34567 becomes 12.346.
		DecimalFormat nf = new DecimalFormat("#0.000");
		return nf.format(wert);
	}

	private static String formatProzent(double dWert) {
		// Pads to two integer digits and eight decimals, e.g. 5.5 becomes 05.50000000.
		DecimalFormat nf = new DecimalFormat("00.00000000");
		return nf.format(dWert);
	}
	
	private static String setZEROZERO(int iValue){
		// Pads to two digits, e.g. 4 becomes 04.
		DecimalFormat nf = new DecimalFormat("00");
		return nf.format(iValue);
	}

	public void setPause(boolean b){
		pause = b;
	}
}

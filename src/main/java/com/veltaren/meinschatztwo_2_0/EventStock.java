package com.veltaren.meinschatztwo_2_0;

import java.util.Calendar;

/**
 * One stored event: title, date {day, month 1-12, year}, time {hour, minute} and event type (0
 * other, 1 birthday, 2 wedding). A new event is dated now, so a short record read from dates.dat
 * still has a usable date and time.
 */
public class EventStock {
	private String title = "";
	private int[] date;
	private int[] time;
	private int eventType = 0;
	public Alarm alarm = new Alarm();

	public EventStock() {
		Calendar c = Calendar.getInstance();
		date = new int[] { c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR) };
		time = new int[] { c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) };
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int[] getDate() {
		return date;
	}

	public void setDate(int[] date) {
		this.date = date;
	}

	public int[] getTime() {
		return time;
	}

	public void setTime(int[] time) {
		this.time = time;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
}

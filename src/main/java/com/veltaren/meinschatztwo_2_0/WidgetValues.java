/*
 * Per-widget settings: the widget id, the title of the event it tracks and the mode WidgetONE uses
 * to show the elapsed time. The one-argument constructor starts with an empty title and the normal
 * mode.
 */
package com.veltaren.meinschatztwo_2_0;

public class WidgetValues {
	/**
	 * Mode codes 0 to 6 are compared in WidgetONE.calcDataShown; a code outside them leaves the
	 * widget's text empty.
	 */
	public static int DATASHOWN_NORMAL = 0;
	public static int DATASHOWN_YEARS_AND_MONTHS = 1;
	public static int DATASHOWN_WEEKS_AND_DAYS = 2;
	public static int DATASHOWN_DAYS_AND_HOURS = 3;
	public static int DATASHOWN_HOURS_AND_MINUTES = 4;
	public static int DATASHOWN_MINUTES_AND_SECONDS = 5;
	public static int DATASHOWN_PERCENT = 6;
	
	private int widgetID;
	private String eventTitle = "";
	private int dataShown = DATASHOWN_NORMAL;

	public WidgetValues(int widgetID) {
		this.widgetID = widgetID;
	}

	public WidgetValues(int widgetID, String eventTitle, int dataShown) {
		this.widgetID = widgetID;
		this.eventTitle = eventTitle;
		this.dataShown = dataShown;
	}

	public void setEventTitle(String title) {
		this.eventTitle = title;
	}

	public String getEventTitle() {
		return this.eventTitle;
	}

	public void setDataShown(int type) {
		this.dataShown = type;
	}

	public int getDataShown() {
		return this.dataShown;
	}

	public int getWidgetID() {
		return widgetID;
	}

	public void setWidgetID(int id) {
		this.widgetID = id;
	}
}

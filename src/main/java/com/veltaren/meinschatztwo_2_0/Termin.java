/*
 * Plain holder for an appointment's title, text and alarm flag; the no-argument constructor leaves
 * both strings null and the alarm off until the setters fill them.
 */
package com.veltaren.meinschatztwo_2_0;

public class Termin {
	String title;
	String text;
	boolean alarm;
	
	public Termin(){
	}
	
	public Termin(String title, String text, boolean alarm){
		this.title = title;
		this.text = text;
		this.alarm = alarm;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public void setText(String text){
		this.text = text;
	}
	public void setAlarm(boolean alarm){
		this.alarm = alarm;
	}
	public boolean hasAlarm(){
		return alarm;
	}
}

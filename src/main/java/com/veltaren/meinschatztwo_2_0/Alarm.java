/*
 * Keeps one on/off alarm flag, starting false, behind a setter and a getter.
 */
package com.veltaren.meinschatztwo_2_0;

public class Alarm {
	private boolean alarmOn = false; // Wurde der Alarm angeschaltet

	public Alarm() {

	}

	public void bell() {

	}

	public void setAlarmOn(boolean b) {
		alarmOn = b;
	}

	public boolean hasAlarmOn() {
		return alarmOn;
	}
}

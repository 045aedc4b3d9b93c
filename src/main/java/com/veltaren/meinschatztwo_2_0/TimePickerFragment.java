/*
 * Dialog fragment that opens a time picker at an hour and minute taken from its arguments and
 * reports the choice to a listener set from outside. The listener is read when the dialog is
 * created, so set it before the dialog is shown.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

public class TimePickerFragment extends DialogFragment {
	public static String ARG_TIME = "timePicker_time";
	int hour, minute;

	TimePickerDialog.OnTimeSetListener timeSetListener = null;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		// The arguments must hold an int array under ARG_TIME, with the hour at index 0 and the
		// minute at 1; {14, 30} opens the picker at 14:30.
		int[] t1 = bundle.getIntArray(ARG_TIME);
		hour = t1[0];
		minute = t1[1];
		return new TimePickerDialog(getActivity(), timeSetListener, hour,
				minute, DateFormat.is24HourFormat(getActivity()));
	}

	public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
		this.timeSetListener = timeSetListener;
	}
}

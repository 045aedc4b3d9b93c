/*
 * Opens a DatePickerDialog preset from the ARG_DATE int array, read as day, month (1-based), year;
 * month becomes 0-based here for the dialog.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerFragment extends DialogFragment {

	public static String ARG_DATE = "datepicker_date";
	DatePickerDialog.OnDateSetListener onDateSetListener;
	int day, month, year;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		int[] t1 = bundle.getIntArray(ARG_DATE);
		day = t1[0]; month = t1[1]; year = t1[2];
		return new DatePickerDialog(getActivity(), onDateSetListener, year, month-1, day);
	}

	/**
	 * Must be called before the dialog is created, since onCreateDialog passes this listener in.
	 */
	public void setOnDateSetListener(DatePickerDialog.OnDateSetListener l) {
		this.onDateSetListener = l;
	}

}

/*
 * Shows one stored event as a fragment: its title and a "together since" line built from date and
 * time arrays passed in the arguments Bundle, styled with font size, color and background from
 * Settings. onCreateView looks up the views, marks the fragment initialized, fills it once and
 * starts a DataViewUpdateThread. On each refresh, updateView passes that thread the checked date
 * and time arrays together with the birthday arrays. killUpdateThread stops the thread, and
 * getShareBitmap pauses it while it copies the layout l1 into a bitmap.
 */
package com.veltaren.meinschatztwo_2_0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class DataView extends Fragment {

	public static final int FRAGMENT_TYPE_DATAVIEW = 0;

	public static final String ARG_TITLE = "title";

	public static final String ARG_DATE = "date";

	public static final String ARG_TIME = "time";

	public static final String ARG_BIRTHDAY_DATE = "bDate";

	public static final String ARG_BIRTHDAY_TIME = "bTime";

	View rootView;

	private String title;

	private Context context;

	/**
	 * Defaults until loadSettings reads the stored font size and color.
	 */
	private int fontSize = Settings.stockFontSize;

	private int fontColor = Settings.stockFontColor;

	TextView textViewTitle;

	TextView textViewTogetherSince;

	TextView d1;

	TextView d2;

	TextView d3;

	TextView d4;

	TextView d5;

	TextView d6;

	RelativeLayout l1;

	private int[] bDate;

	private int[] bTime;

	boolean initialized = false;

	private DataViewUpdateThread updateThread;

	private int fragmentType = FRAGMENT_TYPE_DATAVIEW;

	private int[] date = new int[3];

	private int[] time = new int[2];

	/**
	 * Replaced by loadSettings with a Settings read from the view's context on each visible
	 * update.
	 */
	private Settings settings = new Settings();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_data_view, container,
				false);

		context = rootView.getContext();

		updateThread = new DataViewUpdateThread(this);

		textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);

		textViewTogetherSince = (TextView) rootView
				.findViewById(R.id.textViewTogetherSince);

		d1 = (TextView) rootView.findViewById(R.id.d1);

		d2 = (TextView) rootView.findViewById(R.id.d2);

		l1 = (RelativeLayout) rootView.findViewById(R.id.l1);

		// Must be set before updateView, which returns early while this is false.
		initialized = true;

		updateView();

		// Started after the first updateView, so when the view was visible the thread already
		// holds the date and time.
		updateThread.start();

		return rootView;
	}

	/**
	 * updates the whole View and loads the date, time... out of the fragments
	 * Bundle
	 * 
	 */
	public void updateView() {
		if (initialized) {
			// A hidden root view is skipped entirely, keeping the old text and the thread's old
			// values.
			if (rootView.getVisibility() == View.VISIBLE) {

				loadSettings();

				// The arguments must have been set; getArguments returns null otherwise and these
				// calls throw.
				title = getArguments().getString(ARG_TITLE);
				date = getArguments().getIntArray(ARG_DATE);
				time = getArguments().getIntArray(ARG_TIME);
				bDate = getArguments().getIntArray(ARG_BIRTHDAY_DATE);
				bTime = getArguments().getIntArray(ARG_BIRTHDAY_TIME);

				checkZero(); // replaces values below 1 with 1

				textViewTitle.setText(title);
				// Example: date {5, 3, 2012} and time {9, 7} render as the together_since text
				// followed by " 05.03.2012 09:07".
				textViewTogetherSince.setText(context.getResources().getString(
						R.string.together_since)
						+ " "
						+ datumNullen(date[0])
						+ "."
						+ datumNullen(date[1])
						+ "."
						+ datumNullen(date[2])
						+ " "
						+ datumNullen(time[0]) + ":" + datumNullen(time[1]));
				// The thread receives date and time after checkZero, so no entry below 1 reaches
				// it from here.
				updateThread.updateDateAndTime(date, time, bDate, bTime);

				setFontSize();
				setFontColor();
			}
		}
	}

	/**
	 * checks the date and time arrays for zero or negative values and turns
	 * them to 1
	 */
	private void checkZero() {
		try {
			// A wrong length only shows a message; the loop below still runs over whatever length
			// the array has.
			if (date.length != 3) {
				new Message(
						"Error!",
						title
								+ "\n\n"
								+ "saved Data Error\ncaused by:\ndate Array length>3\n\nIf you get this error please reset your data or contact Support!",
						rootView.getContext());
			}
			// Example: {0, -2, 2012} becomes {1, 1, 2012}.
			for (int k = 0; k < date.length; k++) {
				if (date[k] <= 0) {
					date[k] = 1;
				}
			}

			if (time.length != 2) {
				new Message(
						"Error!",
						title
								+ "\n\n"
								+ "saved Data Error\ncaused by:\ntime Array length>3\n\nIf you get this error please reset your data or contact Support!",
						rootView.getContext());
			}

			for (int k = 0; k < time.length; k++) {
				if (time[k] <= 0) {
					time[k] = 1;
				}
			}
		} catch (Exception e) {
			// Reached when, for example, a date or time argument is missing and .length throws on
			// null; the message is shown instead of the exception propagating.
			new Message(
					"Error!",
					title
							+ "\n\n"
							+ "saved Data Error\ncaused by:\ndate Array length>3\n\nIf you get this error please reset your data or contact Support!",
					rootView.getContext());
		}
	}

	private void setFontSize() {
		textViewTitle.setTextSize(fontSize);
		textViewTogetherSince.setTextSize(fontSize);
		d1.setTextSize(fontSize);
		d2.setTextSize(fontSize);
	}

	private void setFontColor() {
		textViewTitle.setTextColor(fontColor);
		textViewTogetherSince.setTextColor(fontColor);
		d1.setTextColor(fontColor);
		d2.setTextColor(fontColor);
	}

	/**
	 * Clears the running flag, then waits at most 1100 ms for the thread to end; if it takes
	 * longer, this returns anyway.
	 */
	public void killUpdateThread() {
		if (updateThread != null) {
			updateThread.setRunning(false);
			try {
				updateThread.join(1100);

			} catch (InterruptedException e) {
				e.printStackTrace();
				new Message("Error", e.toString(), rootView.getContext());
			}
		}
	}

	public Bitmap getShareBitmap() {
		// The thread is paused while the drawing cache is built and resumed afterwards; b1 is
		// created from the cache before caching is switched off.
		updateThread.setPause(true);
		l1.setDrawingCacheEnabled(true);
		l1.buildDrawingCache(true);
		Bitmap b1 = Bitmap.createBitmap(l1.getDrawingCache());
		l1.setDrawingCacheEnabled(false);
		l1.buildDrawingCache(false);
		updateThread.setPause(false);
		return b1;
	}

	public View getRootView() {
		return rootView;
	}

	public void updateSettings() {
		// Only reloads the held object; updateView replaces it with a fresh Settings through
		// loadSettings anyway.
		settings.reload();
	}

	public Settings getSettings() {
		return this.settings;
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * Method for turning a simple value to a two value format (if needed "0")
	 * 
	 * @param wert
	 *            The value to be turned!
	 * @return The formated String
	 */
	public static String datumNullen(double wert) {
		// Example: 7 gives "07", 12 gives "12", 2012 gives "2012"; 7.5 is rounded by
		// DecimalFormat's default HALF_EVEN mode to "08".
		DecimalFormat nf = new DecimalFormat("00");
		return nf.format(wert);
	}

	@SuppressLint("NewApi")
	private void loadSettings() {
		settings = new Settings(rootView.getContext());

		fontSize = settings.values.getFontSize();
		fontColor = settings.values.getFontColor();
		
		// setBackground exists from API 16; older versions need setBackgroundDrawable, so both
		// branches make the same choice through different calls.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			// Chooses between the stored image loaded through LoadImage and the bundled wallpaper
			// drawable.
			if (settings.values.hasCostumBachground) {
				rootView.setBackground(LoadImage.FromFile(rootView.getContext(),
						settings.values));
			} else {
				rootView.setBackground(getResources().getDrawable(
						R.drawable.wp_1362280083));
			}
		} else {
			
			if (settings.values.hasCostumBachground) {
				rootView.setBackgroundDrawable(LoadImage.FromFile(rootView.getContext(),
						settings.values));
			} else {
				rootView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.wp_1362280083));
			}
		}
	}
}

/*
 * Shows a list of 47 wedding anniversaries worked out from the stored wedding date, and passes an
 * entry's text to Message when its row is tapped. onCreateView loads titles and texts from
 * resources into two parallel arrays and creates a Read on the view's context. It then calls
 * updateView, which picks the event of type 2 from Read.readDates and has GETMARYDAYS build the
 * rows and attach them to the ListView. Most rows add a number of years to the wedding year and
 * keep the wedding day and month; six rows also add 6 or 9 months, and calcJearsMARYDAYS carries
 * any month past 12 into the next year. The per-anniversary fields are shared state between
 * GETMARYDAYS and calcJearsMARYDAYS, so they must be assigned before the wrap runs and read only
 * after it.
 */
package com.veltaren.meinschatztwo_2_0;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;

public class WeddingView extends Fragment {

	/**
	 * Month and year for the row at index 0: the wedding month plus 6 months in the same year,
	 * before wrapping. Wedding 15.8.2010 gives 14 and 2010 here, which calcJearsMARYDAYS turns
	 * into 2 and 2011.
	 */
	private int TRAUMHOCHZEITMonth = 0;
	private int TRAUMHOCHZEITYear = 0;

	/**
	 * Month and year for the row at index 1: the wedding month plus 9 months. Wedding month 8
	 * gives 17, which wraps to 5 with the year raised by one.
	 */
	private int BierhochzeitMonth = 0;
	private int BierhochzeitYear = 0;

	/**
	 * Each year-only field holds the wedding year plus a fixed offset, rising by one per field
	 * from 1 here to 12 for NickelhochzeitYear. Its row pairs this year with the unchanged wedding
	 * day and month.
	 */
	private int PapierhochzeitYear = 0;
	private int BaumwollhochzeitYear = 0;
	private int LederhochzeitYear = 0;
	private int SeidenhochzeitYear = 0;
	private int HoelzerneHochzeitYear = 0;
	private int ZuckerhochzeitYear = 0;
	private int KupferhochzeitYear = 0;
	private int BlechhochzeitYear = 0;
	private int KeramikhochzeitYear = 0;
	private int RosenhochzeitYear = 0;
	private int StahlhochzeitYear = 0;
	private int NickelhochzeitYear = 0;

	/**
	 * Twelve and a half years: the year offset is the same as NickelhochzeitYear, but the month is
	 * shifted by 6 and wrapped, so this row falls half a year later.
	 */
	private int PetersilienhochzeitMonth = 0;
	private int PetersilienhochzeitYear = 0;

	/**
	 * Offsets 13 to 17 years, one per field in order.
	 */
	private int VeilchenhochzeitYear = 0;
	private int ElfenbeinhochzeitYear = 0;
	private int KristallhochzeitYear = 0;
	private int SaphirhochzeitYear = 0;
	private int OrchideenhochzeitYear = 0;

	/**
	 * Seventeen years plus six months, wrapped like the other month fields.
	 */
	private int FlitterHochzeitMonth = 0;
	private int FlitterHochzeitYear = 0;

	/**
	 * Offsets 18 to 33 years, one per field in declaration order. SilberhochzeitYear, for example,
	 * is the wedding year plus 25.
	 */
	private int TürkishochzeitYear = 0;
	private int PerlmuthochzeitYear = 0;
	private int PorzellanhochzeitYear = 0;
	private int OpalhochzeitYear = 0;
	private int BronzehochzeitYear = 0;
	private int TitanhochzeitYear = 0;
	private int SatinhochzeitYear = 0;
	private int SilberhochzeitYear = 0;
	private int JadehochzeitYear = 0;
	private int MahagonihochzeitYear = 0;
	private int NelkenhochzeitYear = 0;
	private int SamthochzeitYear = 0;
	private int PerlenhochzeitYear = 0;
	private int LindenhochzeitYear = 0;
	private int SeifenhochzeitYear = 0;
	private int ZinnhochzeitYear = 0;

	/**
	 * Thirty-three years plus six months; this shares its year offset with ZinnhochzeitYear and is
	 * later only by the month shift.
	 */
	private int KnoblauchhochzeitYear = 0;
	private int KnoblauchhochzeitMonth = 0;

	/**
	 * Offsets 34 to 37 years.
	 */
	private int AmberhochzeitYear = 0;
	private int LeinwandhochzeitYear = 0;
	private int SmaragdhochzeitYear = 0;
	private int MalachithochzeitYear = 0;

	/**
	 * Thirty-seven years plus six months, wrapped in calcJearsMARYDAYS.
	 */
	private int AluminiumhochzeitYear = 0;
	private int AluminiumhochzeitMonth = 0;

	/**
	 * Offsets 38, 39 and 40 years, then a jump to 50 for GoldeneHochzeitYear; nothing is computed
	 * for 41 to 49.
	 */
	private int FeuerhochzeitYear = 0;
	private int SonnenhochzeitYear = 0;
	private int RubinhochzeitYear = 0;
	private int GoldeneHochzeitYear = 0;

	/**
	 * Titles that the click handler passes to Message. Index i here, in lv_arr_TEXT and in the row
	 * array from GETMARYDAYS must all describe the same anniversary, because the list position is
	 * used as the index directly. The size 47 has to match the number of rows.
	 */
	private String[] lv_arr_Title = new String[47];
	/**
	 * Detail texts, index-aligned with lv_arr_Title; each is passed to Message as the first
	 * argument.
	 */
	private String[] lv_arr_TEXT = new String[47];

	/**
	 * Gets a fresh adapter each time GETMARYDAYS runs; it must be assigned before updateView is
	 * first called.
	 */
	ListView l1;

	/**
	 * The last event of type 2 found by initWeddingEvent. It is null until one is found, a case
	 * GETMARYDAYS absorbs in its try block.
	 */
	EventStock weddingEvent;
	/**
	 * Created in onCreateView from the inflated view's context; updateView depends on it through
	 * initWeddingEvent.
	 */
	Read reader;
	/**
	 * Kept so the click handler and GETMARYDAYS can reach a Context after onCreateView returns.
	 */
	View rootView;
	/**
	 * The row strings from the most recent updateView; the same array also backs the list adapter.
	 */
	private String[] weddingListTexte;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs first because the click handler indexes these arrays. getResources needs the
		// fragment to be attached, which holds during onCreateView.
		initWeddingStrings();
		rootView = inflater.inflate(R.layout.weddingview, container, false);
		// Must exist before updateView, since initWeddingEvent calls readDates on it.
		reader = new Read(rootView.getContext());
		l1 = (ListView) rootView.findViewById(R.id.weddingview_listview);
		// Needs l1 from the line above, because GETMARYDAYS sets the adapter on it; swapping these
		// two lines would dereference a null ListView.
		updateView();
		l1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The position maps straight to the arrays, which works only while the rows keep
				// the same 47-entry order as lv_arr_Title and lv_arr_TEXT. Message receives the
				// text first, then the title, then the context.
				new Message(lv_arr_TEXT[position],
						lv_arr_Title[position], rootView.getContext());

			}
		});

		return rootView;
	}

	/**
	 * Public refresh: rereads the stored dates and rebuilds every row. It can only be called after
	 * onCreateView has set reader and l1; otherwise it fails on a null field.
	 */
	public void updateView() {
		initWeddingEvent();
		weddingListTexte = GETMARYDAYS();
	}

	/**
	 * Scans every stored event, and each match overwrites the previous one, so the last event of
	 * type 2 in the list wins. The field is not cleared first, so with no match it keeps whatever
	 * it held before: null on the first run, or the earlier event on a refresh.
	 */
	private void initWeddingEvent() {
		ArrayList<EventStock> events = reader.readDates();
		Iterator<EventStock> it = events.iterator();
		while (it.hasNext()) {
			EventStock event = it.next();
			if (event.getEventType() == 2)
				weddingEvent = event;
		}
	}

	/**
	 * Loads 47 titles and 47 texts. The resource suffixes run from 1 to 40 and then 50 to 56, so
	 * there is no suffix 41 to 49. Adding an anniversary means growing both arrays, adding a load
	 * to each block here, and adding a row in the same position in GETMARYDAYS.
	 */
	private void initWeddingStrings() {
		lv_arr_Title[0] = getResources().getString(R.string.Hochzeitstag_text_1);
		lv_arr_Title[1] = getResources().getString(R.string.Hochzeitstag_text_2);
		lv_arr_Title[2] = getResources().getString(R.string.Hochzeitstag_text_3);
		lv_arr_Title[3] = getResources().getString(R.string.Hochzeitstag_text_4);
		lv_arr_Title[4] = getResources().getString(R.string.Hochzeitstag_text_5);
		lv_arr_Title[5] = getResources().getString(R.string.Hochzeitstag_text_6);
		lv_arr_Title[6] = getResources().getString(R.string.Hochzeitstag_text_7);
		lv_arr_Title[7] = getResources().getString(R.string.Hochzeitstag_text_8);
		lv_arr_Title[8] = getResources().getString(R.string.Hochzeitstag_text_9);
		lv_arr_Title[9] = getResources()
				.getString(R.string.Hochzeitstag_text_10);
		lv_arr_Title[10] = getResources().getString(
				R.string.Hochzeitstag_text_11);
		lv_arr_Title[11] = getResources().getString(
				R.string.Hochzeitstag_text_12);
		lv_arr_Title[12] = getResources().getString(
				R.string.Hochzeitstag_text_13);
		lv_arr_Title[13] = getResources().getString(
				R.string.Hochzeitstag_text_14);
		lv_arr_Title[14] = getResources().getString(
				R.string.Hochzeitstag_text_15);
		lv_arr_Title[15] = getResources().getString(
				R.string.Hochzeitstag_text_16);
		lv_arr_Title[16] = getResources().getString(
				R.string.Hochzeitstag_text_17);
		lv_arr_Title[17] = getResources().getString(
				R.string.Hochzeitstag_text_18);
		lv_arr_Title[18] = getResources().getString(
				R.string.Hochzeitstag_text_19);
		lv_arr_Title[19] = getResources().getString(
				R.string.Hochzeitstag_text_20);
		lv_arr_Title[20] = getResources().getString(
				R.string.Hochzeitstag_text_21);
		lv_arr_Title[21] = getResources().getString(
				R.string.Hochzeitstag_text_22);
		lv_arr_Title[22] = getResources().getString(
				R.string.Hochzeitstag_text_23);
		lv_arr_Title[23] = getResources().getString(
				R.string.Hochzeitstag_text_24);
		lv_arr_Title[24] = getResources().getString(
				R.string.Hochzeitstag_text_25);
		lv_arr_Title[25] = getResources().getString(
				R.string.Hochzeitstag_text_26);
		lv_arr_Title[26] = getResources().getString(
				R.string.Hochzeitstag_text_27);
		lv_arr_Title[27] = getResources().getString(
				R.string.Hochzeitstag_text_28);
		lv_arr_Title[28] = getResources().getString(
				R.string.Hochzeitstag_text_29);
		lv_arr_Title[29] = getResources().getString(
				R.string.Hochzeitstag_text_30);
		lv_arr_Title[30] = getResources().getString(
				R.string.Hochzeitstag_text_31);
		lv_arr_Title[31] = getResources().getString(
				R.string.Hochzeitstag_text_32);
		lv_arr_Title[32] = getResources().getString(
				R.string.Hochzeitstag_text_33);
		lv_arr_Title[33] = getResources().getString(
				R.string.Hochzeitstag_text_34);
		lv_arr_Title[34] = getResources().getString(
				R.string.Hochzeitstag_text_35);
		lv_arr_Title[35] = getResources().getString(
				R.string.Hochzeitstag_text_36);
		lv_arr_Title[36] = getResources().getString(
				R.string.Hochzeitstag_text_37);
		lv_arr_Title[37] = getResources().getString(
				R.string.Hochzeitstag_text_38);
		lv_arr_Title[38] = getResources().getString(
				R.string.Hochzeitstag_text_39);
		lv_arr_Title[39] = getResources().getString(
				R.string.Hochzeitstag_text_40);
		// From this index on, the suffix is the index plus 10: index 40 reads _50 and index 46
		// reads _56.
		lv_arr_Title[40] = getResources().getString(
				R.string.Hochzeitstag_text_50);
		lv_arr_Title[41] = getResources().getString(
				R.string.Hochzeitstag_text_51);
		lv_arr_Title[42] = getResources().getString(
				R.string.Hochzeitstag_text_52);
		lv_arr_Title[43] = getResources().getString(
				R.string.Hochzeitstag_text_53);
		lv_arr_Title[44] = getResources().getString(
				R.string.Hochzeitstag_text_54);
		lv_arr_Title[45] = getResources().getString(
				R.string.Hochzeitstag_text_55);
		lv_arr_Title[46] = getResources().getString(
				R.string.Hochzeitstag_text_56);

		// Same order and suffix scheme as the titles above, so index i here pairs with
		// lv_arr_Title[i].
		lv_arr_TEXT[0] = getResources().getString(R.string.Hochzeitstag_name_1);
		lv_arr_TEXT[1] = getResources().getString(R.string.Hochzeitstag_name_2);
		lv_arr_TEXT[2] = getResources().getString(R.string.Hochzeitstag_name_3);
		lv_arr_TEXT[3] = getResources().getString(R.string.Hochzeitstag_name_4);
		lv_arr_TEXT[4] = getResources().getString(R.string.Hochzeitstag_name_5);
		lv_arr_TEXT[5] = getResources().getString(R.string.Hochzeitstag_name_6);
		lv_arr_TEXT[6] = getResources().getString(R.string.Hochzeitstag_name_7);
		lv_arr_TEXT[7] = getResources().getString(R.string.Hochzeitstag_name_8);
		lv_arr_TEXT[8] = getResources().getString(R.string.Hochzeitstag_name_9);
		lv_arr_TEXT[9] = getResources()
				.getString(R.string.Hochzeitstag_name_10);
		lv_arr_TEXT[10] = getResources().getString(
				R.string.Hochzeitstag_name_11);
		lv_arr_TEXT[11] = getResources().getString(
				R.string.Hochzeitstag_name_12);
		lv_arr_TEXT[12] = getResources().getString(
				R.string.Hochzeitstag_name_13);
		lv_arr_TEXT[13] = getResources().getString(
				R.string.Hochzeitstag_name_14);
		lv_arr_TEXT[14] = getResources().getString(
				R.string.Hochzeitstag_name_15);
		lv_arr_TEXT[15] = getResources().getString(
				R.string.Hochzeitstag_name_16);
		lv_arr_TEXT[16] = getResources().getString(
				R.string.Hochzeitstag_name_17);
		lv_arr_TEXT[17] = getResources().getString(
				R.string.Hochzeitstag_name_18);
		lv_arr_TEXT[18] = getResources().getString(
				R.string.Hochzeitstag_name_19);
		lv_arr_TEXT[19] = getResources().getString(
				R.string.Hochzeitstag_name_20);
		lv_arr_TEXT[20] = getResources().getString(
				R.string.Hochzeitstag_name_21);
		lv_arr_TEXT[21] = getResources().getString(
				R.string.Hochzeitstag_name_22);
		lv_arr_TEXT[22] = getResources().getString(
				R.string.Hochzeitstag_name_23);
		lv_arr_TEXT[23] = getResources().getString(
				R.string.Hochzeitstag_name_24);
		lv_arr_TEXT[24] = getResources().getString(
				R.string.Hochzeitstag_name_25);
		lv_arr_TEXT[25] = getResources().getString(
				R.string.Hochzeitstag_name_26);
		lv_arr_TEXT[26] = getResources().getString(
				R.string.Hochzeitstag_name_27);
		lv_arr_TEXT[27] = getResources().getString(
				R.string.Hochzeitstag_name_28);
		lv_arr_TEXT[28] = getResources().getString(
				R.string.Hochzeitstag_name_29);
		lv_arr_TEXT[29] = getResources().getString(
				R.string.Hochzeitstag_name_30);
		lv_arr_TEXT[30] = getResources().getString(
				R.string.Hochzeitstag_name_31);
		lv_arr_TEXT[31] = getResources().getString(
				R.string.Hochzeitstag_name_32);
		lv_arr_TEXT[32] = getResources().getString(
				R.string.Hochzeitstag_name_33);
		lv_arr_TEXT[33] = getResources().getString(
				R.string.Hochzeitstag_name_34);
		lv_arr_TEXT[34] = getResources().getString(
				R.string.Hochzeitstag_name_35);
		lv_arr_TEXT[35] = getResources().getString(
				R.string.Hochzeitstag_name_36);
		lv_arr_TEXT[36] = getResources().getString(
				R.string.Hochzeitstag_name_37);
		lv_arr_TEXT[37] = getResources().getString(
				R.string.Hochzeitstag_name_38);
		lv_arr_TEXT[38] = getResources().getString(
				R.string.Hochzeitstag_name_39);
		lv_arr_TEXT[39] = getResources().getString(
				R.string.Hochzeitstag_name_40);
		// Index 40 again maps to suffix 50, matching the title at the same index.
		lv_arr_TEXT[40] = getResources().getString(
				R.string.Hochzeitstag_name_50);
		lv_arr_TEXT[41] = getResources().getString(
				R.string.Hochzeitstag_name_51);
		lv_arr_TEXT[42] = getResources().getString(
				R.string.Hochzeitstag_name_52);
		lv_arr_TEXT[43] = getResources().getString(
				R.string.Hochzeitstag_name_53);
		lv_arr_TEXT[44] = getResources().getString(
				R.string.Hochzeitstag_name_54);
		lv_arr_TEXT[45] = getResources().getString(
				R.string.Hochzeitstag_name_55);
		lv_arr_TEXT[46] = getResources().getString(
				R.string.Hochzeitstag_name_56);

	}

	/**
	 * Reads the wedding date, fills the anniversary fields, wraps the shifted months, builds one
	 * string per anniversary, installs the strings as the list adapter and returns them. It needs
	 * l1 to be set already and uses weddingEvent as initWeddingEvent left it.
	 */
	private String[] GETMARYDAYS() {
		// These stay 0 if reading the date fails, which the check below treats as no wedding date.
		int mDayMaried = 0;
		int mMonthMaried = 0;
		int mYearMaried = 0;

		// getDate() is read as an array with day at index 0, month at 1 and year at 2. A null
		// weddingEvent or a shorter array throws here; the exception is printed and the date stays
		// partly or fully 0.
		try {
			mYearMaried = weddingEvent.getDate()[2];
			mMonthMaried = weddingEvent.getDate()[1];
			mDayMaried = weddingEvent.getDate()[0];
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A year of 0 skips the whole computation. The fields then keep their values from any
		// earlier call, or 0 on the first, while the rows still print the local day and month,
		// which are 0 unless they were read before the throw.
		if (mYearMaried != 0) {
			// Example with wedding 15.8.2010: 8 + 6 = 14 here, which calcJearsMARYDAYS turns into
			// month 2 of 2011, so the row shows 15.2.2011.
			TRAUMHOCHZEITMonth = mMonthMaried + 6;
			TRAUMHOCHZEITYear = mYearMaried;

			// With the same date, 8 + 9 = 17 wraps to 5, giving 15.5.2011.
			BierhochzeitMonth = mMonthMaried + 9;
			BierhochzeitYear = mYearMaried;

			// Plain year offsets: for 15.8.2010 this row reads 15.8.2011, the next 15.8.2012, and
			// so on.
			PapierhochzeitYear = mYearMaried + 1;
			BaumwollhochzeitYear = mYearMaried + 2;
			LederhochzeitYear = mYearMaried + 3;
			SeidenhochzeitYear = mYearMaried + 4;
			HoelzerneHochzeitYear = mYearMaried + 5;
			ZuckerhochzeitYear = mYearMaried + 6;
			KupferhochzeitYear = mYearMaried + 7;
			BlechhochzeitYear = mYearMaried + 8;
			KeramikhochzeitYear = mYearMaried + 9;
			RosenhochzeitYear = mYearMaried + 10;
			StahlhochzeitYear = mYearMaried + 11;
			NickelhochzeitYear = mYearMaried + 12;

			// With 15.8.2010 this gives month 14 and year 2022, wrapped to 2 and 2023.
			PetersilienhochzeitMonth = mMonthMaried + 6;
			PetersilienhochzeitYear = mYearMaried + 12;

			VeilchenhochzeitYear = mYearMaried + 13;
			ElfenbeinhochzeitYear = mYearMaried + 14;
			KristallhochzeitYear = mYearMaried + 15;
			SaphirhochzeitYear = mYearMaried + 16;
			OrchideenhochzeitYear = mYearMaried + 17;

			// Seventeen years plus six months; 15.8.2010 gives 15.2.2028 after wrapping.
			FlitterHochzeitMonth = mMonthMaried + 6;
			FlitterHochzeitYear = mYearMaried + 17;

			TürkishochzeitYear = mYearMaried + 18;
			PerlmuthochzeitYear = mYearMaried + 19;
			PorzellanhochzeitYear = mYearMaried + 20;
			OpalhochzeitYear = mYearMaried + 21;
			BronzehochzeitYear = mYearMaried + 22;
			TitanhochzeitYear = mYearMaried + 23;
			SatinhochzeitYear = mYearMaried + 24;
			SilberhochzeitYear = mYearMaried + 25;
			JadehochzeitYear = mYearMaried + 26;
			MahagonihochzeitYear = mYearMaried + 27;
			NelkenhochzeitYear = mYearMaried + 28;
			SamthochzeitYear = mYearMaried + 29;
			PerlenhochzeitYear = mYearMaried + 30;
			LindenhochzeitYear = mYearMaried + 31;
			SeifenhochzeitYear = mYearMaried + 32;
			ZinnhochzeitYear = mYearMaried + 33;

			// Same year as ZinnhochzeitYear; for 15.8.2010 the six extra months move this row to
			// 15.2.2044.
			KnoblauchhochzeitYear = mYearMaried + 33;
			KnoblauchhochzeitMonth = mMonthMaried + 6;

			AmberhochzeitYear = mYearMaried + 34;
			LeinwandhochzeitYear = mYearMaried + 35;
			SmaragdhochzeitYear = mYearMaried + 36;
			MalachithochzeitYear = mYearMaried + 37;

			// Same year as MalachithochzeitYear, plus six months that wrap like the others.
			AluminiumhochzeitYear = mYearMaried + 37;
			AluminiumhochzeitMonth = mMonthMaried + 6;

			FeuerhochzeitYear = mYearMaried + 38;
			SonnenhochzeitYear = mYearMaried + 39;
			RubinhochzeitYear = mYearMaried + 40;
			// Fifty years, not 41; for 15.8.2010 the row shows 15.8.2060.
			GoldeneHochzeitYear = mYearMaried + 50;

			// wrap month values beyond December into the following year
			calcJearsMARYDAYS();
		}

		// Each row is a resource prefix followed directly by day.month.year with no zero padding,
		// such as the prefix plus "15.2.2011". The order must match lv_arr_Title and lv_arr_TEXT.
		// The day is used unchanged on every row. Only the six shifted rows use their own wrapped
		// month field; all the others use the wedding month.
		String lv_arr2[] = { ""
				+ getResources().getString(R.string.Hochzeitstag_calc_text_1)
				+ Integer.toString(mDayMaried) + "." + Integer.toString(TRAUMHOCHZEITMonth)
				+ "." + Integer.toString(TRAUMHOCHZEITYear),
				
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_2)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(BierhochzeitMonth)
						+ "." + Integer.toString(BierhochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_3)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(PapierhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_4)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(BaumwollhochzeitYear),
						
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_5)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(LederhochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_6)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SeidenhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_7)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(HoelzerneHochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_8)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(ZuckerhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_9)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(KupferhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_10)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(BlechhochzeitYear),
						
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_11)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(KeramikhochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_12) 
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(RosenhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_13)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(StahlhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_14)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(NickelhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_15)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(PetersilienhochzeitMonth)
						+ "." + Integer.toString(PetersilienhochzeitYear),
						
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_16)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(VeilchenhochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_17)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(ElfenbeinhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_18)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(KristallhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_19)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SaphirhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_20)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(OrchideenhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_21)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(FlitterHochzeitMonth)
						+ "." + Integer.toString(FlitterHochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_22)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(TürkishochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_23)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(PerlmuthochzeitYear),
				
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_24)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(PorzellanhochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_25)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(OpalhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_26)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(BronzehochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_27)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(TitanhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_28)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SatinhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_29)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SilberhochzeitYear),
						
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_30)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(JadehochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_31)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(MahagonihochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_32)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(NelkenhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_33)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SamthochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_34)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(PerlenhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_35)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(LindenhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_36)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SeifenhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_37)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(ZinnhochzeitYear),
						
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_38)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(KnoblauchhochzeitMonth)
						+ "." + Integer.toString(KnoblauchhochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_39)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(AmberhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_40)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(LeinwandhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_50)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SmaragdhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_51)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(MalachithochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_52)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(AluminiumhochzeitMonth)
						+ "." + Integer.toString(AluminiumhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_53)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(FeuerhochzeitYear),
				
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_54)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(SonnenhochzeitYear),
					
				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_55)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(RubinhochzeitYear),

				""
						+ getResources().getString(R.string.Hochzeitstag_calc_text_56)
						+ Integer.toString(mDayMaried) + "." + Integer.toString(mMonthMaried)
						+ "." + Integer.toString(GoldeneHochzeitYear), };
		// A new ArrayAdapter on each call replaces the previous rows, which is how updateView
		// refreshes the list. The built-in simple_list_item_1 layout shows each string as one
		// line.
		l1.setAdapter(new ArrayAdapter(rootView.getContext(),
				android.R.layout.simple_list_item_1, lv_arr2));
		// Returns the same array the adapter was built on, which updateView stores in
		// weddingListTexte.
		return lv_arr2;
	}

	/**
	 * Carries each of the six month fields past 12 into the following year; the year-only fields
	 * are never touched. One subtraction is enough while the wedding month is between 1 and 12,
	 * since the largest raw value is 12 + 9 = 21, which becomes 9. It must run after GETMARYDAYS
	 * has assigned the shifted months. A second call changes nothing, because every month is then
	 * already at most 12.
	 */
	public void calcJearsMARYDAYS() {
		// A raw month of exactly 12, from a wedding month of 6 plus 6, stays as December of the
		// same year.
		if (TRAUMHOCHZEITMonth > 12) {
			TRAUMHOCHZEITMonth = TRAUMHOCHZEITMonth - 12;
			TRAUMHOCHZEITYear = TRAUMHOCHZEITYear + 1;
		}
		// Only this field can exceed 12 from a wedding month as low as 4: 4 + 9 = 13 becomes month
		// 1 of the next year.
		if (BierhochzeitMonth > 12) {
			BierhochzeitMonth = BierhochzeitMonth - 12;
			BierhochzeitYear = BierhochzeitYear + 1;
		}
		// Raises the already offset year, so 2022 from a wedding in 2010 becomes 2023 when the
		// month wraps.
		if (PetersilienhochzeitMonth > 12) {
			PetersilienhochzeitMonth = PetersilienhochzeitMonth - 12;
			PetersilienhochzeitYear = PetersilienhochzeitYear + 1;
		}
		// Same carry for the six-month shift after 37 years.
		if (AluminiumhochzeitMonth > 12) {
			AluminiumhochzeitMonth = AluminiumhochzeitMonth - 12;
			AluminiumhochzeitYear = AluminiumhochzeitYear + 1;
		}
		// Same carry for the six-month shift after 33 years.
		if (KnoblauchhochzeitMonth > 12) {
			KnoblauchhochzeitMonth = KnoblauchhochzeitMonth - 12;
			KnoblauchhochzeitYear = KnoblauchhochzeitYear + 1;
		}
		// Same carry for the six-month shift after 17 years; the order of these six checks does
		// not matter, because each touches only its own pair of fields.
		if (FlitterHochzeitMonth > 12) {
			FlitterHochzeitMonth = FlitterHochzeitMonth - 12;
			FlitterHochzeitYear = FlitterHochzeitYear + 1;
		}
	}

}

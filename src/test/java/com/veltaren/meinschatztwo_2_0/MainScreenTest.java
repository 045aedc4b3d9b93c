/*
 * Robolectric tests that build MainActivity from stored events and settings, then check its pager,
 * counter views, anniversary list, menu dialogs, toasts and started intents. Each test stores its
 * data before calling main(), so the activity is set up with that data already in place. main()
 * keeps the controller so that tearDown can wind the activity down after the test. tearDown also
 * restores the java.util and Joda default time zones, which the counter test changes.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.veltaren.meinschatztwo_2_0.TestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-9: main screen pages, live counter, wedding anniversaries, the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * JUnit makes a new instance for each test, so this is null until main() runs; tearDown checks
	 * for that.
	 */
	private ActivityController<MainActivity> controller;

	/**
	 * setup() takes the activity through its start-up lifecycle, so its views and pager exist when
	 * the test reads them.
	 */
	private MainActivity main() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	/**
	 * Both defaults are captured when the instance is made, before any test moves them. The
	 * java.util and Joda zones are separate settings, so each needs its own copy for tearDown.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final DateTimeZone jodaZone = DateTimeZone.getDefault();

	/** Destroying the activity stops the pages' update threads. */
	@After
	public void tearDown() {
		// The calls follow the lifecycle order pause, stop, destroy. A test that never called
		// main() leaves the controller null and skips this step.
		if (controller != null) controller.pause().stop().destroy();
		TimeZone.setDefault(zone);
		DateTimeZone.setDefault(jodaZone);
	}

	/**
	 * Expected texts come from the app's own resources, so the assertions match whatever strings
	 * the current resource set holds.
	 */
	private static String string(int id) {
		return app().getString(id);
	}

	/**
	 * Of the three events, types 0 and 2 each get a page and the type 1 birthday gets none, and
	 * the anniversary page comes last. Page titles are upper-cased. The "together since" line
	 * formats 5, 6, 2010, 8, 30 as 05.06.2010 08:30.
	 */
	@Test
	public void pagesPerEventWithoutBirthdayPlusAnniversaries() {
		store(event("Kennengelernt", 0, 5, 6, 2010, 8, 30), event("Geburtstag", 1, 3, 4, 1990, 6, 0),
				event("Hochzeit", 2, 15, 8, 2014, 12, 0));
		MainActivity main = main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("KENNENGELERNT", pager.getAdapter().getPageTitle(0));
		assertEquals("HOCHZEIT", pager.getAdapter().getPageTitle(1));
		assertEquals(string(R.string.weddingAnniversary).toUpperCase(), pager.getAdapter().getPageTitle(2));
		assertEquals("Kennengelernt", ((TextView) main.findViewById(R.id.textViewTitle)).getText());
		assertEquals(main.getString(R.string.together_since) + " 05.06.2010 08:30",
				((TextView) main.findViewById(R.id.textViewTogetherSince)).getText());
	}

	/**
	 * With no type 1 event stored, the title view puts the prompt string and a newline before the
	 * event title. The pager title stays the plain upper-cased title.
	 */
	@Test
	public void missingBirthdayPutsThePromptIntoThePageTitle() {
		store(event("Kennengelernt", 0, 5, 6, 2010, 8, 30));
		MainActivity main = main();
		assertEquals(string(R.string.bitte_geburtstag_eingeben) + "\nKennengelernt",
				((TextView) main.findViewById(R.id.textViewTitle)).getText());
		assertEquals("KENNENGELERNT", ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getPageTitle(0));
	}

	/** Elapsed time reads the same west of UTC, here in New York. */
	@Test
	public void counterShowsElapsedTimeAndShareOfLifeInStoredFont() throws Exception {
		// The java.util and Joda default zones are moved together, so both clocks agree. tearDown
		// puts both back.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"));
		// 400.5 days ago: read as a date after 1970-01-01 that is 1 year, 1 month and 4 days.
		store(eventHoursAgo("E", 0, 400 * 24 + 12), eventHoursAgo("G", 1, 4 * 400 * 24 + 48));
		// Font size 20 and colour 0xFFFF0000 are stored before main(), so the checks at the end of
		// the test can find them applied to the title.
		SettingsValues values = new SettingsValues();
		values.setFontSize(20);
		values.setFontColor(0xFFFF0000);
		storeSettings(values);

		MainActivity main = main();
		TextView d1 = (TextView) main.findViewById(R.id.d1);
		// The counter text is filled in from an update thread. The loop polls up to 50 times at
		// 100 ms, about 5 s in all. Each pass idles the main looper so that posted view updates
		// run, and the loop stops as soon as d1 holds text.
		for (int i = 0; i < 50 && d1.getText().length() == 0; i++) {
			SystemClock.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Months and days are padded to two digits and years are not: 400.5 days shows as "1 ...
		// 01 ... 04 ..." followed by 12 hours on a tabbed second line.
		String years = "1 " + string(R.string.years) + " 01 " + string(R.string.months) + " 04 " + string(R.string.days)
				+ "\n\t12 " + string(R.string.hours);
		assertTrue(d1.getText().toString(), d1.getText().toString().contains(years));
		String d2 = ((TextView) main.findViewById(R.id.d2)).getText().toString();
		// 400.5 days × 24 = 9612 hours, which is shown with a grouping comma as 9,612.
		assertTrue(d2, d2.contains("\t9,612 " + string(R.string.hours)));
		assertTrue(d2.contains(string(R.string.percentOfYourLife)));
		// The birthday lies 4 × 400 × 24 + 48 = 38448 hours = 1602 days back, and 400.5 / 1602 =
		// 0.25 of a life. The bar therefore expects about 250, and the 245–255 window absorbs the
		// time that passes during the test.
		int progress = ((ProgressBar) main.findViewById(R.id.dProgressBar)).getProgress();
		assertTrue("progress " + progress, progress >= 245 && progress <= 255);
		TextView title = (TextView) main.findViewById(R.id.textViewTitle);
		// getTextSize() returns pixels. Dividing by scaledDensity turns it back into sp, so it can
		// be compared with the stored size 20.
		assertEquals(20f, title.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);
		assertEquals(0xFFFF0000, title.getCurrentTextColor());
	}

	/**
	 * Adding months to a 15.8.2010 wedding wraps across the year end, for example 8 + 6 = 14
	 * becomes month 2 of 2011. The list holds 47 rows, and the last one is dated 15.8.2060.
	 */
	@Test
	public void anniversariesWrapHalfYearsAndShowTheirDialog() {
		store(event("Geburtstag", 1, 3, 4, 1990, 6, 0), event("Hochzeit", 2, 15, 8, 2010, 12, 0));
		MainActivity main = main();
		ListView list = (ListView) main.findViewById(R.id.weddingview_listview);
		assertEquals(47, list.getAdapter().getCount());
		assertEquals(string(R.string.Hochzeitstag_calc_text_1) + "15.2.2011", list.getAdapter().getItem(0));
		assertEquals(string(R.string.Hochzeitstag_calc_text_2) + "15.5.2011", list.getAdapter().getItem(1));
		assertEquals(string(R.string.Hochzeitstag_calc_text_3) + "15.8.2011", list.getAdapter().getItem(2));
		assertEquals(string(R.string.Hochzeitstag_calc_text_15) + "15.2.2023", list.getAdapter().getItem(14));
		assertEquals(string(R.string.Hochzeitstag_calc_text_56) + "15.8.2060", list.getAdapter().getItem(46));

		// Clicking row 46 must open a dialog whose title and message carry the same number as that
		// row's label.
		list.performItemClick(null, 46, 46);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.Hochzeitstag_name_56), shadowOf(dialog).getTitle());
		assertEquals(string(R.string.Hochzeitstag_text_56), shadowOf(dialog).getMessage());
	}

	/**
	 * The week number is capped at 52, so week 53 expects the 52nd title and saying.
	 */
	@Test
	public void sayingOfTheWeekShowsTheStringsNumberedAsTheWeek() {
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.action_spruch_der_woche);
		int n = Math.min(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR), 52);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(string(res("title" + n)), shadowOf(dialog).getTitle());
		assertEquals(string(res("spruch" + n)), shadowOf(dialog).getMessage());
	}

	/**
	 * The string id is looked up by name at run time, because the number in the name depends on
	 * the current week.
	 */
	private static int res(String name) {
		return app().getResources().getIdentifier(name, "string", app().getPackageName());
	}

	@Test
	public void shareWritesTheCurrentPageAndOpensTheChooser() {
		store(event("Kennengelernt", 0, 5, 6, 2010, 8, 30), event("Geburtstag", 1, 3, 4, 1990, 6, 0));
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.action_share);
		File image = picture();
		assertTrue(image.length() > 0);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("file://" + image.getAbsolutePath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void shareFromTheAnniversaryPageAfterSeveralEvents() {
		store(event("A", 0, 5, 6, 2010, 8, 30), event("B", 0, 1, 2, 2012, 9, 0), event("C", 2, 3, 4, 2014, 6, 0),
				event("G", 1, 3, 4, 1990, 6, 0));
		MainActivity main = main();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		for (int i = 1; i <= 3; i++) {
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(main).clickMenuItem(R.id.action_share);
		assertTrue(picture().length() > 0);
	}

	/** A folder standing where the picture goes makes it unwritable: the text is shared alone. */
	@Test
	public void shareWithoutWritablePictureSharesTheText() {
		// mkdirs puts a directory at the picture's path, so the image file cannot be written
		// there.
		picture().mkdirs();
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.action_share);
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * This is the path the share tests expect the activity to write to.
	 */
	private static File picture() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "status_update.jpg");
	}

	/**
	 * checkActivities(true) makes Robolectric fail any start whose intent resolves to no activity.
	 * The rate action therefore ends in the toast.
	 */
	@Test
	public void rateWithoutStoreShowsToast() {
		MainActivity main = main();
		shadowOf(app()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.action_rate);
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Info and changelog open dialogs. Each of the four remaining items starts its matching
	 * screen, and after those clicks the main activity is finishing.
	 */
	@Test
	public void menuOpensDialogsAndScreens() {
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.action_info);
		assertEquals(string(R.string.about), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		shadowOf(main).clickMenuItem(R.id.action_changelog);
		assertEquals(string(R.string.changelog), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// items[i] must start screens[i], so the two arrays have to stay in the same order.
		int[] items = { R.id.action_statistics, R.id.action_sprueche_und_witze, R.id.action_settings,
				R.id.action_siteManager };
		Class<?>[] screens = { GraphActivity.class, Zapperlauncher.class, SettingsView.class, SiteManager.class };
		for (int i = 0; i < items.length; i++) {
			shadowOf(main).clickMenuItem(items[i]);
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		assertTrue(main.isFinishing());
	}
}

/*
 * Robolectric tests for SettingsView and the settings file behind it. The tests check that choices
 * made on the screen are written on OK and shown again when the screen reopens. They check that a
 * picked image becomes MainActivity's background until the default is restored. They also check
 * that Read and Settings parse the file item by item, including files that start with a separator
 * or are empty. Files are written under Settings.getAppDataPath().
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.veltaren.meinschatztwo_2_0.TestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the settings screen and the settings file it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The screen reads the stored settings as it opens, which the reopened check at the end of the
	 * first test relies on.
	 */
	private static SettingsView settingsView() {
		return Robolectric.buildActivity(SettingsView.class).setup().get();
	}

	@Test
	public void okWritesTheChosenSettingsAndOpensMain() {
		// Bar progress 15 must show font size 20, and 20 is also the size saved on OK.
		SettingsView view = settingsView();
		((SeekBar) view.findViewById(R.id.settingsviewfont_seekbar)).setProgress(15);
		assertEquals("20", ((TextView) view.findViewById(R.id.settingsviewfont_textview_fontsize)).getText());
		((ColorPicker) view.findViewById(R.id.ColorPicker)).setNewCenterColor(0xFF0000FF);
		assertEquals(0xFF0000FF,
				((TextView) view.findViewById(R.id.settingsview_fontcolor_testText)).getCurrentTextColor());
		// Each click toggles a checkbox. Notify and start-on-boot are read back as false while the
		// untouched vibration stays true.
		view.findViewById(R.id.settingsview_notification_notify).performClick();
		view.findViewById(R.id.settingsview_notification_start_on_boot).performClick();
		((RadioGroup) view.findViewById(R.id.settingsviewrefresh_radiogroup))
				.check(R.id.settingsviewrefresh_radiobutton_fivesecond);
		view.findViewById(R.id.settings_button_ok).performClick();

		SettingsValues saved = new Read(app()).readSettings();
		assertEquals(20, saved.getFontSize());
		assertEquals(0xFF0000FF, saved.getFontColor());
		assertFalse(saved.hasNotificationOn());
		assertTrue(saved.hasVibrationOn());
		assertFalse(saved.hasStartOnBoot());
		// The five-second radio button is stored as a refresh time of 5000 ms.
		assertEquals(5000, new Settings(app()).getRefreshTimeMs());
		assertEquals(MainActivity.class.getName(),
				shadowOf(view).getNextStartedActivity().getComponent().getClassName());
		assertTrue(view.isFinishing());

		SettingsView reopened = settingsView();
		assertFalse(((CheckBox) reopened.findViewById(R.id.settingsview_notification_notify)).isChecked());
		assertEquals(R.id.settingsviewrefresh_radiobutton_fivesecond,
				((RadioGroup) reopened.findViewById(R.id.settingsviewrefresh_radiogroup)).getCheckedRadioButtonId());
	}

	@Test
	public void pickedImageBecomesTheBackgroundUntilDefault() throws Exception {
		// A 30 × 20 PNG is written into the app data folder so the chooser result has a real file
		// to load.
		File image = new File(Settings.getAppDataPath(), "picked.png");
		image.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		SettingsView view = settingsView();
		ImageButton selector = (ImageButton) view.findViewById(R.id.settingsviewbackground_imageButton);
		selector.performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(view).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		// The chooser's result is fed back as RESULT_OK with the file's URI, as an image chooser
		// returns it.
		shadowOf(view).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		assertTrue(view.settingsValues.hasCostumBackground());
		// Width 30 shows that the picked bitmap itself now fills the selector button.
		assertEquals(30, ((BitmapDrawable) selector.getDrawable()).getBitmap().getWidth());

		view.findViewById(R.id.settings_button_ok).performClick();
		store(event("A", 0, 1, 2, 2003, 4, 5));
		// MainActivity needs at least one event for its page, and a page background of height 20
		// is the picked image.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		BitmapDrawable page = (BitmapDrawable) main.get().findViewById(R.id.l1).getBackground();
		assertEquals(20, page.getBitmap().getHeight());
		// This test built MainActivity itself, so it also destroys it.
		main.pause().stop().destroy();

		SettingsView again = settingsView();
		again.findViewById(R.id.settingsviewbackground_defaultButton).performClick();
		assertFalse(again.settingsValues.hasCostumBackground());
		again.findViewById(R.id.settings_button_ok).performClick();
		assertFalse(new Read(app()).readSettings().hasCostumBackground());
	}

	/**
	 * Every field is set away from its default, and each refresh index 0–3 is stored and checked
	 * in turn: 0 → 76, 1 → 1000, 2 → 5000, 3 → 60000 ms. The last pass leaves index 3 in the file.
	 */
	@Test
	public void settingsFileReadsBackItemByItem() {
		SettingsValues values = new SettingsValues();
		values.setFontSize(17);
		values.setFontColor(0xFF123456);
		values.setCostumBackground(true);
		values.setBackgroundResource("file:///sdcard/bg.png");
		values.setImageStreched(true);
		values.setStartOnBoot(false);
		values.setNotificationOn(false);
		values.setVibrationOn(false);
		int[] refreshMs = { 76, 1000, 5000, 60000 };
		for (int refresh = 0; refresh < 4; refresh++) {
			values.setRefreshIntervall(refresh);
			storeSettings(values);
			assertEquals(refreshMs[refresh], new Settings(app()).getRefreshTimeMs());
		}
		String file = new Read(app()).readFile(Settings.FileNameSettings);
		// The file must start with item "0;" and hold items 1, 3 and 2, in that order, each after
		// an "<item>" separator.
		assertTrue(file, file.matches("0;.*<item>1;.*<item>3;.*<item>2;.*"));

		SettingsValues read = new Read(app()).readSettings();
		assertEquals(17, read.getFontSize());
		assertEquals(0xFF123456, read.getFontColor());
		assertTrue(read.hasCostumBackground());
		assertEquals("file:///sdcard/bg.png", read.getBackgroundResourcePath());
		assertTrue(read.ifStretch);
		assertFalse(read.hasStartOnBoot());
		assertFalse(read.hasNotificationOn());
		assertFalse(read.hasVibrationOn());
		assertEquals(3, read.getRefreshIntervall());
	}

	/** A settings file that starts with its separator, and empty settings and frame files. */
	@Test
	public void filesInOtherFormsStillRead() throws Exception {
		new Read(app());
		// The file starts with a separator and ends with an empty item. Item 0 carries font 21 and
		// colour -65536, and item 2 carries refresh 1.
		write(Settings.FileNameSettings, "<item>0;21;-65536<item>2;1;<item>");
		SettingsValues read = new Read(app()).readSettings();
		assertEquals(21, read.getFontSize());
		assertEquals(1, read.getRefreshIntervall());
		// An empty settings file reads as the default font size, and an empty frame file reads as
		// an empty list.
		write(Settings.FileNameSettings, "");
		assertEquals(new SettingsValues().getFontSize(), new Read(app()).readSettings().getFontSize());
		write(Settings.FileNameStockFrame, "");
		assertTrue(new Read(app()).readStockFrames().isEmpty());
	}

	/**
	 * The file is overwritten with exactly this text, bypassing Write, so the reader sees the raw
	 * form.
	 */
	private static void write(String name, String text) throws Exception {
		try (FileWriter out = new FileWriter(Settings.getAppDataPath() + name)) {
			out.write(text);
		}
	}
}

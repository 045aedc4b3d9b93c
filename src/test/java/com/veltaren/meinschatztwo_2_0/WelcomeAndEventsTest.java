/*
 * Exercises the welcome chain, the event editor and the event manager through Robolectric. Each
 * test starts an activity with an intent, clicks views by id, and then checks three things: the
 * intent the activity started next, its result code, and what Read returns from storage. Tests
 * that expect an exact store count rely on each test starting with no saved events. Dialog and
 * posted work only appears after the main looper is idled, so the picker tests idle it before
 * looking for dialogs.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.veltaren.meinschatztwo_2_0.TestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: welcome, welcome chain, new and edited events, event manager. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndEventsTest {

	/**
	 * setup drives the activity through create, start and resume, so its views exist and accept
	 * clicks.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * NewEventStock reads both extras: the event type picks the step or mode, and the welcome flag
	 * decides where "next" leads.
	 */
	private static Intent eventIntent(int eventType, int wellcome) {
		return new Intent(app(), NewEventStock.class).putExtra(NewEventStock.EVENTTYPE, eventType)
				.putExtra(NewEventStock.WELLCOME, wellcome);
	}

	private static NewEventStock eventScreen(int eventType, int wellcome) {
		return start(NewEventStock.class, eventIntent(eventType, wellcome));
	}

	private static SiteManager siteManager(int wellcome) {
		return start(SiteManager.class,
				new Intent(app(), SiteManager.class).putExtra(SiteManager.WELLCOME, wellcome));
	}

	/**
	 * performClick runs the click listener at once; an id missing from the layout gives a
	 * NullPointerException.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Each call consumes the oldest recorded started intent; if nothing was started, it is null
	 * and the check fails.
	 */
	private static void assertOpened(Activity a, Class<?> cls) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
	}

	@Test
	public void welcomeNextOpensFirstStepAndDoneWelcomeOpensMain() {
		Wellcome w = start(Wellcome.class, null);
		click(w, R.id.next_wellcome);
		Intent next = shadowOf(w).getNextStartedActivity();
		assertEquals(NewEventStock.class.getName(), next.getComponent().getClassName());
		// -5 is a default no real extra uses, so a missing extra cannot pass as type 0.
		assertEquals(0, next.getIntExtra("event_type", -5));
		assertTrue(w.isFinishing());

		// Set before starting the second Wellcome, because the redirect to MainActivity is decided
		// during its setup.
		new Write(app()).writeWellcomeDone();
		assertOpened(start(Wellcome.class, null), MainActivity.class);
	}

	@Test
	public void welcomeStepSavesItsEventAndOpensTheNext() {
		NewEventStock step = eventScreen(NewEventStock.typeBekanntschaft, NewEventStock.wellcome_true);
		// A welcome step starts with its title prefilled from the first entry of events_stock.
		String title = app().getResources().getStringArray(R.array.events_stock)[0];
		assertEquals(title, ((EditText) step.findViewById(R.id.title_new_event_stock)).getText().toString());
		click(step, R.id.next_new_event_stock);

		// Next saves exactly one event of type 0, then opens the typeBeziehung step with the
		// welcome flag kept.
		ArrayList<EventStock> events = stored();
		assertEquals(1, events.size());
		assertEquals(title, events.get(0).getTitle());
		assertEquals(0, events.get(0).getEventType());
		Intent next = shadowOf(step).getNextStartedActivity();
		assertEquals(NewEventStock.typeBeziehung, next.getIntExtra(NewEventStock.EVENTTYPE, -5));
		assertEquals(NewEventStock.wellcome_true, next.getIntExtra(NewEventStock.WELLCOME, -5));
		assertTrue(step.isFinishing());
	}

	@Test
	public void welcomeSkipSavesNothingAndBirthdayStepCannotBeSkipped() {
		NewEventStock step = eventScreen(NewEventStock.typeVerlobung, NewEventStock.wellcome_true);
		// Skipping the typeVerlobung step stores nothing but still advances the chain, to
		// typeHochzeit.
		click(step, R.id.cancel_new_event_stock);
		assertTrue(stored().isEmpty());
		assertEquals(NewEventStock.typeHochzeit,
				shadowOf(step).getNextStartedActivity().getIntExtra(NewEventStock.EVENTTYPE, -5));

		NewEventStock birthday = eventScreen(NewEventStock.typeBirthday, NewEventStock.wellcome_true);
		// The birthday step cannot be skipped; its next stores type 1 and ends the chain at
		// SiteManager.
		assertFalse(birthday.findViewById(R.id.cancel_new_event_stock).isEnabled());
		click(birthday, R.id.next_new_event_stock);
		assertEquals(1, stored().get(0).getEventType());
		assertOpened(birthday, SiteManager.class);
	}

	@Test
	public void storedBirthdaySendsWeddingStepToSiteManager() {
		// With a birthday already stored, the wedding step leaves the chain for SiteManager with
		// WELLCOME 0. The new event is appended after the birthday at index 1, with type 2.
		store(event("Geburtstag", 1, 3, 4, 1990, 6, 0));
		NewEventStock step = eventScreen(NewEventStock.typeHochzeit, NewEventStock.wellcome_true);
		click(step, R.id.next_new_event_stock);
		Intent next = shadowOf(step).getNextStartedActivity();
		assertEquals(SiteManager.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra(SiteManager.WELLCOME, -5));
		assertEquals(2, stored().get(1).getEventType());
	}

	@Test
	public void newEventTakesTheChosenDateTimeAndType() {
		NewEventStock screen = eventScreen(NewEventStock.typeNewEvent, NewEventStock.wellcome_false);
		((EditText) screen.findViewById(R.id.title_new_event_stock)).setText("Urlaub");
		click(screen, R.id.new_event_time_stock_datePickerButton);
		// Lets the picker dialog show before getLatestDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based: 4 is May, so the button shows 09.05.2012 and the
		// stored date is {9, 5, 2012}.
		date.updateDate(2012, 4, 9);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(screen, R.id.new_event_time_stock_timePickerButton);
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(20, 15);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("09.05.2012", ((TextView) screen.findViewById(R.id.new_event_time_stock_datePickerButton)).getText());
		// This radio button sets event type 2, which the saved event carries.
		click(screen, R.id.radioButtonWeddnesday);
		click(screen, R.id.next_new_event_stock);

		EventStock saved = stored().get(0);
		assertEquals("Urlaub", saved.getTitle());
		assertArrayEquals(new int[] { 9, 5, 2012 }, saved.getDate());
		assertArrayEquals(new int[] { 20, 15 }, saved.getTime());
		assertEquals(2, saved.getEventType());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pickedDateArrivesAfterTheScreenTurns() {
		// The controller is kept so the same activity can go through a configuration change.
		ActivityController<NewEventStock> controller = Robolectric.buildActivity(NewEventStock.class,
				eventIntent(NewEventStock.typeNewEvent, NewEventStock.wellcome_false)).setup();
		click(controller.get(), R.id.new_event_time_stock_datePickerButton);
		shadowOf(Looper.getMainLooper()).idle();
		Configuration turned = new Configuration(app().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		shadowOf(Looper.getMainLooper()).idle();
		// Read again after the change, since the activity instance may have been replaced; the
		// picker is found by its fragment tag so the restored dialog delivers to the current
		// screen.
		NewEventStock screen = controller.get();
		DatePickerDialog date = (DatePickerDialog) ((DialogFragment) screen.getFragmentManager()
				.findFragmentByTag("datePicker")).getDialog();
		date.updateDate(2012, 4, 9);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("09.05.2012", ((TextView) screen.findViewById(R.id.new_event_time_stock_datePickerButton)).getText());
	}

	@Test
	public void editChangesTheEventAtItsPosition() {
		store(event("A", 0, 1, 2, 2003, 4, 5), event("B", 0, 6, 7, 2008, 9, 10));
		NewEventStock screen = start(NewEventStock.class, new Intent(app(), NewEventStock.class)
				.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeEditEvent)
				.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_false)
				.putExtra(NewEventStock.EditEventPosition, 1));
		// Edit mode loads the event at position 1 ("B"). Only the title is changed, so the date
		// stays {6, 7, 2008}, and the size stays 2 because the event is replaced in place.
		EditText title = (EditText) screen.findViewById(R.id.title_new_event_stock);
		assertEquals("B", title.getText().toString());
		title.setText("C");
		click(screen, R.id.next_new_event_stock);
		ArrayList<EventStock> events = stored();
		assertEquals(2, events.size());
		assertEquals("A", events.get(0).getTitle());
		assertEquals("C", events.get(1).getTitle());
		assertArrayEquals(new int[] { 6, 7, 2008 }, events.get(1).getDate());
	}

	@Test
	public void storedBirthdayAndWeddingDisableTheirTypesAndCancelReturns() {
		// A stored type 1 and type 2 disable the birthday and wedding choices. Cancel returns
		// RESULT_CANCELED and leaves both events stored.
		store(event("G", 1, 1, 1, 1990, 0, 0), event("H", 2, 1, 1, 2010, 0, 0));
		NewEventStock screen = eventScreen(NewEventStock.typeNewEvent, NewEventStock.wellcome_false);
		assertFalse(screen.findViewById(R.id.radioButtonBirthday).isEnabled());
		assertFalse(screen.findViewById(R.id.radioButtonWeddnesday).isEnabled());
		click(screen, R.id.cancel_new_event_stock);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertEquals(2, stored().size());
	}

	@Test
	public void siteManagerListsDeletesAndKeepsTheBirthday() {
		// One row per stored event, in stored order. The date {5, 6, 2010} with time {8, 30} shows
		// as "05.06.2010 08:30". The birthday row hides its delete button.
		store(event("Kennengelernt", 0, 5, 6, 2010, 8, 30), event("Geburtstag", 1, 3, 4, 1990, 6, 0));
		SiteManager sm = siteManager(SiteManager.wellcome_false);
		LinearLayout list = (LinearLayout) sm.findViewById(R.id.sitemanager_container);
		assertEquals(2, list.getChildCount());
		assertEquals("05.06.2010 08:30",
				((TextView) list.getChildAt(0).findViewById(R.id.sitemanagerelement_date)).getText());
		assertFalse(list.getChildAt(1).findViewById(R.id.sitemanagerelement_imagebutton_delete).isShown());
		// Deleting row 0 removes both the row and the stored event, leaving only the birthday.
		list.getChildAt(0).findViewById(R.id.sitemanagerelement_imagebutton_delete).performClick();
		assertEquals(1, list.getChildCount());
		assertEquals("Geburtstag", stored().get(0).getTitle());
		assertEquals(1, stored().size());
	}

	@Test
	public void siteManagerEditsAndReloads() {
		store(event("A", 0, 1, 2, 2003, 4, 5));
		SiteManager sm = siteManager(SiteManager.wellcome_false);
		LinearLayout list = (LinearLayout) sm.findViewById(R.id.sitemanager_container);
		list.getChildAt(0).findViewById(R.id.sitemanagerelement_imagebutton_edit).performClick();
		// Edit starts NewEventStock for a result, passing the row's position 0 in edit mode.
		ShadowActivity.IntentForResult edit = shadowOf(sm).getNextStartedActivityForResult();
		assertEquals(NewEventStock.typeEditEvent, edit.intent.getIntExtra(NewEventStock.EVENTTYPE, -5));
		assertEquals(0, edit.intent.getIntExtra(NewEventStock.EditEventPosition, -5));

		// Storage is rewritten by the test itself; after RESULT_OK, SiteManager rebuilds its list
		// from storage, giving 2 rows with "A2" first.
		store(event("A2", 0, 1, 2, 2003, 4, 5), event("B", 0, 1, 2, 2004, 4, 5));
		shadowOf(sm).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
		assertEquals(2, list.getChildCount());
		assertEquals("A2", ((TextView) list.getChildAt(0).findViewById(R.id.sitemanagerelement_title)).getText());
	}

	@Test
	public void siteManagerAddPageIsDatedToday() {
		SiteManager sm = siteManager(SiteManager.wellcome_false);
		// Adding a page creates an event dated now; only the date and the following space are
		// compared, and the time is left unchecked.
		shadowOf(sm).clickMenuItem(R.id.action_add_page);
		LinearLayout list = (LinearLayout) sm.findViewById(R.id.sitemanager_container);
		Calendar c = Calendar.getInstance();
		String today = SiteManager.datumNullen(c.get(Calendar.DAY_OF_MONTH)) + "."
				+ SiteManager.datumNullen(c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
		String shown = ((TextView) list.getChildAt(0).findViewById(R.id.sitemanagerelement_date)).getText().toString();
		assertTrue(shown, shown.startsWith(today + " "));
	}

	@Test
	public void siteManagerOkEndsTheWelcomeOrReturnsToMain() {
		// OK in welcome mode records the welcome as done and opens SettingsView; without the
		// welcome flag it returns to MainActivity.
		SiteManager welcome = siteManager(SiteManager.wellcome_true);
		click(welcome, R.id.sitemanager_button_ok);
		assertTrue(new Read(app()).readHasWellcomeDone());
		assertOpened(welcome, SettingsView.class);

		SiteManager plain = siteManager(SiteManager.wellcome_false);
		click(plain, R.id.sitemanager_button_ok);
		assertOpened(plain, MainActivity.class);
	}
}

/*
 * Robolectric tests for the statistics graph, the sayings launcher and its SpruchZapper pools, the
 * anniversary detail screen, two fragments and the welcome screen. Each test builds its screen
 * from stored events or intent extras. It then inspects the views, public fields or the next
 * started intent.
 */
package com.veltaren.meinschatztwo_2_0;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.veltaren.meinschatztwo_2_0.TestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11 and 15: statistics, sayings, and the other screens the code holds. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	/** A's series ends at its share of G's life: 400 of 1600 days, 399 / 1599 on the day before. */
	@Test
	public void graphHoldsOneSeriesPerEventButTheBirthday() {
		// A is 400 days old and the birthday G is 1600 days old. H has type 2, so it also gets a
		// series, while the birthday gets none.
		store(eventHoursAgo("A", 0, 400 * 24), eventHoursAgo("G", 1, 1600 * 24), event("H", 2, 15, 8, 2014, 12, 0));
		GraphActivity graph = Robolectric.buildActivity(GraphActivity.class).setup().get();
		assertEquals(2, graph.series.length);
		assertEquals("% A", graph.series[0].description);
		assertEquals("% H", graph.series[1].description);
		// Point 399 holds A's share of G's life on that day, 100 × 399 / 1599 ≈ 24.95%, checked
		// within 0.01.
		assertEquals(100.0 * 399 / 1599, graph.series[0].values[399].valueY, 0.01);
		assertEquals(1, ((LinearLayout) graph.findViewById(R.id.graph1)).getChildCount());
	}

	@Test
	public void launcherOpensEachPoolInItsOrder() {
		// The four buttons open pools 0–3 in layout order, passed as the SpruchZapper.type extra.
		Zapperlauncher launcher = Robolectric.buildActivity(Zapperlauncher.class).setup().get();
		int[] views = { R.id.zapperlauncher_alle, R.id.zapperlauncher_romantic, R.id.zapperlauncher_witze,
				R.id.zapperlauncher_Zitate };
		for (int i = 0; i < views.length; i++) {
			launcher.findViewById(views[i]).performClick();
			assertEquals(i, shadowOf(launcher).getNextStartedActivity().getIntExtra(SpruchZapper.type, -1));
		}
	}

	@Test
	public void eachPoolDrawsItsKindsWithoutRepeats() {
		String[] titles = app().getResources().getStringArray(R.array.spruchzapper_types);
		int[] arrays = { R.array.spruchzapper_romantisch, R.array.spruchzapper_witze, R.array.spruchzapper_contents };
		int[] shapes = { R.drawable.button_shape_red, R.drawable.button_shape_yellow, R.drawable.button_shape_lila };
		List<String> quotes = Arrays.asList(app().getResources().getStringArray(R.array.spruchzapper_contents));
		String[] authors = app().getResources().getStringArray(R.array.spruchzapper_authors);
		// Pool 0 mixes all three kinds and pools 1–3 hold one kind each. The map sends each text
		// to its kind, so identical strings in two arrays count once.
		int[][] kindsOfPool = { { 0, 1, 2 }, { 0 }, { 1 }, { 2 } };
		for (int pool = 0; pool < 4; pool++) {
			Map<String, Integer> kindOf = new HashMap<String, Integer>();
			for (int kind : kindsOfPool[pool]) {
				for (String s : app().getResources().getStringArray(arrays[kind])) kindOf.put(s, kind);
			}
			SpruchZapper zapper = Robolectric.buildActivity(SpruchZapper.class,
					new Intent(app(), SpruchZapper.class).putExtra(SpruchZapper.type, pool)).setup().get();
			Set<String> seen = new HashSet<String>();
			// The first text shows when the screen opens, so next is clicked only from the second
			// draw on. The number of draws equals the number of distinct texts, so reaching every
			// text means that none repeated.
			for (int n = 0; n < kindOf.size(); n++) {
				if (n > 0) zapper.findViewById(R.id.spruchzapper_nextButton).performClick();
				String text = ((TextView) zapper.findViewById(R.id.spruchzapper_text)).getText().toString();
				// A text from outside the pool's arrays returns null here and fails the test when
				// it is unboxed.
				int kind = kindOf.get(text);
				seen.add(text);
				assertEquals(titles[kind], ((TextView) zapper.findViewById(R.id.spruchzapper_title)).getText());
				Drawable bg = zapper.findViewById(R.id.spruchcontainer).getBackground();
				assertEquals(shapes[kind], shadowOf(bg).getCreatedFromResId());
				// Only quotes (kind 2) show an author, taken from the same index in the authors
				// array. The other kinds leave the author empty.
				assertEquals(kind == 2 ? authors[quotes.indexOf(text)] : "",
						((TextView) zapper.findViewById(R.id.spruchzapper_author)).getText().toString());
			}
			assertEquals(kindOf.keySet(), seen);
		}
	}

	/**
	 * WDATE is {day, month, year}. The dates view shows the WEDATE text, a blank line, then the
	 * date joined by dots.
	 */
	@Test
	public void weddingEntryShowsTitleTextAndDatesFromItsExtras() {
		Intent intent = new Intent(app(), WeddingEntryView.class).putExtra(WeddingEntryView.WTITLE, "Papierhochzeit")
				.putExtra(WeddingEntryView.WTEXT, "Ein Jahr").putExtra(WeddingEntryView.WDATE, new int[] { 15, 8, 2011 })
				.putExtra(WeddingEntryView.WEDATE, "Am: 15.8.2011");
		WeddingEntryView view = Robolectric.buildActivity(WeddingEntryView.class, intent).setup().get();
		assertEquals("Papierhochzeit", ((TextView) view.findViewById(R.id.entryTitle)).getText());
		assertEquals("Ein Jahr", ((TextView) view.findViewById(R.id.entryText)).getText());
		assertEquals("Am: 15.8.2011\n\n15.8.2011", ((TextView) view.findViewById(R.id.entryDates)).getText());
	}

	@Test
	public void fragmentsAndWelcomeLayoutOpen() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MainActivity.DummySectionFragment dummy = new MainActivity.DummySectionFragment();
		Bundle args = new Bundle();
		args.putInt(MainActivity.DummySectionFragment.ARG_SECTION_NUMBER, 7);
		dummy.setArguments(args);
		Fragment termin = new TerminView();
		// Both fragments go into a bare FragmentActivity. executePendingTransactions applies the
		// commit at once, so their views exist when they are checked.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dummy)
				.add(android.R.id.content, termin).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("7", ((TextView) host.findViewById(R.id.section_label)).getText());
		assertNotNull(termin.getView());

		Wellcome_Bekanntschaft welcome = Robolectric.buildActivity(Wellcome_Bekanntschaft.class).setup().get();
		assertNotNull(welcome.findViewById(R.id.next_wellcome));
	}
}

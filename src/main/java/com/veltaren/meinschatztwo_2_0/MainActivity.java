/*
 * Builds the app's main pager screen from stored dates and handles its options menu. onCreate must
 * run in order: initIO creates the reader, read loads the events and takes out the birthday entry,
 * and createFrames fills fragments, fragmentTitles and fragmentCount. Only then is the adapter
 * created, because it reads those three fields. Each event gets a DataView page carrying its own
 * date and time and the birthday's date and time, followed by one extra page. The menu opens other
 * activities, dialogs, sharing and exit; the branches that leave the screen first stop the update
 * thread of every DataView.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class MainActivity extends FragmentActivity {

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	Read reader;
	Write writer;
	Settings settings;
	/**
	 * One DataView per non-birthday event, indexed by pager position, so its length is the number
	 * of event pages and excludes the extra page.
	 */
	private DataView[] fragments;
	private String[] fragmentTitles;
	/**
	 * Total page count, the events plus one, which the adapter returns from getCount.
	 */
	private int fragmentCount;
	/**
	 * Events from the reader with the birthday entry removed, in the reader's order.
	 */
	private ArrayList<EventStock> stockEvents;
	/**
	 * Stays null when no event has type 1; createFrames then takes its catch path for every event.
	 */
	private EventStock birthdayEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new Settings();
		setContentView(R.layout.activity_main);
		// initIO must come before read, which uses reader, and read before createFrames, which
		// needs stockEvents and birthdayEvent.
		initIO();
		read();
		createFrames();
		// Started on each creation; for a service that is already running, startService only
		// delivers another start command.
		startService(new Intent(this, BGService.class));

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Built after createFrames, because getCount and getItem read fragments and fragmentCount.
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// Runs the alpha animation resource on the pager once, as the screen appears.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		mViewPager.startAnimation(animation);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Example: with three events, fragmentCount is 4 and fragments has length 3. titles 0 to 2 are
	 * the event titles, and title 3 is the wedding anniversary string. extraIndex counts positions
	 * past the events, so it starts at 0 for the first extra page.
	 */
	private void createFrames() {
		fragmentCount = stockEvents.size() + 1;
		fragments = new DataView[stockEvents.size()];
		fragmentTitles = new String[fragmentCount];
		int extraIndex = 0;

		for (int i = 0; i < fragmentCount; i++) {
			if (i < stockEvents.size()) {
				EventStock event = stockEvents.get(i);
				String title = event.getTitle();

				DataView fragment = new DataView();
				Bundle args = new Bundle();

				// When birthdayEvent is null, its getDate call throws a NullPointerException after
				// the title, date and time are already stored. The catch then overwrites those
				// keys. Any other exception from the getters lands in the same catch.
				try {
					args.putString(DataView.ARG_TITLE, title);
					args.putIntArray(DataView.ARG_DATE, event.getDate());
					args.putIntArray(DataView.ARG_TIME, event.getTime());
					args.putIntArray(DataView.ARG_BIRTHDAY_DATE, birthdayEvent.getDate());
					args.putIntArray(DataView.ARG_BIRTHDAY_TIME, birthdayEvent.getTime());

				} catch (Exception e) {
					// no birthday stored: fall back to the event's own date
					args.putString(
							DataView.ARG_TITLE,
							getResources()
									.getString(R.string.bitte_geburtstag_eingeben)
									+ "\n" + title);
					args.putIntArray(DataView.ARG_DATE, event.getDate());
					args.putIntArray(DataView.ARG_TIME, event.getTime());
					args.putIntArray(DataView.ARG_BIRTHDAY_DATE, event.getDate());
					args.putIntArray(DataView.ARG_BIRTHDAY_TIME, event.getTime());
				}

				// The arguments must be set here, before the pager attaches the fragment, so that
				// DataView can read them when it is created.
				fragment.setArguments(args);

				// The tab title stays the plain event title even when the page's own title carries
				// the birthday prompt.
				fragmentTitles[i] = title;
				fragments[i] = fragment;
			}

			else {
				if (extraIndex == 0) {
					fragmentTitles[i] = getResources().getString(
							R.string.weddingAnniversary);
				}

				else if (extraIndex == 1) {
					fragmentTitles[i] = "Graph";
				}

				extraIndex++;
			}
		}
	}

	/**
	 * The site manager, settings and exit branches call killAllThreads and then leave this
	 * activity. Statistics and the saying list start on top of this screen, so its pages and their
	 * threads keep running. Every branch falls through to the superclass result.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.action_siteManager) {
			// Threads are stopped before finish, because the DataView pages would otherwise keep
			// updating after this screen is gone.
			killAllThreads();
			Intent myIntent = new Intent(MainActivity.this, SiteManager.class);
			myIntent.putExtra(SiteManager.WELLCOME, SiteManager.wellcome_false);
			startActivity(myIntent);
			finish();
		}

		else if (id == R.id.action_settings) {

			killAllThreads();
			Intent settingsIntent = new Intent(MainActivity.this,
					SettingsView.class);
			startActivity(settingsIntent);
			finish();
		}

		else if (id == R.id.action_info) {

			// Passes the about title, the license text and this activity as context to Message.
			new Message(getResources().getString(R.string.about), "Copyright 2013 Jane Example\n\n"
							+ "Licensed under the Apache License, Version 2.0 (the 'License')\n"
							+ "you may not use this file except in compliance with the License.\n"
							+ "You may obtain a copy of the License at\n\n"
							+ "\t\thttp://www.apache.org/licenses/LICENSE-2.0\n\n"
							+ "Unless required by applicable law or agreed to in writing, software\n"
							+ "distributed under the License is distributed on an 'AS IS' BASIS,+\n"
							+ "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n"
							+ "See the License for the specific language governing permissions and limitations under the License.",
							MainActivity.this);

		} else if (id == R.id.action_statistics) {
			Intent statisticsIntent = new Intent(MainActivity.this,
					GraphActivity.class);
			startActivity(statisticsIntent);
		}

		else if (id == R.id.action_exit) {

			killAllThreads();
			// killAllThreads runs first so every DataView is told to stop before the process is
			// terminated.
			System.exit(0);
			finish();
		}

		else if (id == R.id.action_changelog) {

			new Message(getResources().getString(R.string.changelogString), getResources()
							.getString(R.string.changelog), MainActivity.this);

		}

		else if (id == R.id.action_share) {

			shareStatus();
		}

		else if (id == R.id.action_rate) {

			voteApp();

		}

		else if (id == R.id.action_spruch_der_woche) {
			// saying of the week, picked by calendar week
			Calendar calendar = Calendar.getInstance();
			// Calendar.WEEK_OF_YEAR ranges from 1 to 53, so one branch of the chain below always
			// matches.
			int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
			// Calendar week N shows the strings numbered N; for example, week 10 shows title10 and
			// spruch10, and a week 53 shows the last pair. The week number depends on the default
			// locale's first day of week and minimal days.

			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
					.create();

			if (weekOfYear == 1) {
				alertDialog.setTitle(getResources().getString(R.string.title1));
				alertDialog.setMessage(getResources().getString(R.string.spruch1));
			} else if (weekOfYear == 2) {
				alertDialog.setTitle(getResources().getString(R.string.title2));
				alertDialog.setMessage(getResources().getString(R.string.spruch2));
			} else if (weekOfYear == 3) {
				alertDialog.setTitle(getResources().getString(R.string.title3));
				alertDialog.setMessage(getResources().getString(R.string.spruch3));
			} else if (weekOfYear == 4) {
				alertDialog.setTitle(getResources().getString(R.string.title4));
				alertDialog.setMessage(getResources().getString(R.string.spruch4));
			} else if (weekOfYear == 5) {
				alertDialog.setTitle(getResources().getString(R.string.title5));
				alertDialog.setMessage(getResources().getString(R.string.spruch5));
			} else if (weekOfYear == 6) {
				alertDialog.setTitle(getResources().getString(R.string.title6));
				alertDialog.setMessage(getResources().getString(R.string.spruch6));
			} else if (weekOfYear == 7) {
				alertDialog.setTitle(getResources().getString(R.string.title7));
				alertDialog.setMessage(getResources().getString(R.string.spruch7));
			} else if (weekOfYear == 8) {
				alertDialog.setTitle(getResources().getString(R.string.title8));
				alertDialog.setMessage(getResources().getString(R.string.spruch8));
			} else if (weekOfYear == 9) {
				alertDialog.setTitle(getResources().getString(R.string.title9));
				alertDialog.setMessage(getResources().getString(R.string.spruch9));
			} else if (weekOfYear == 10) {
				alertDialog
						.setTitle(getResources().getString(R.string.title10));
				alertDialog.setMessage(getResources().getString(R.string.spruch10));
			} else if (weekOfYear == 11) {
				alertDialog
						.setTitle(getResources().getString(R.string.title11));
				alertDialog.setMessage(getResources().getString(R.string.spruch11));
			} else if (weekOfYear == 12) {
				alertDialog
						.setTitle(getResources().getString(R.string.title12));
				alertDialog.setMessage(getResources().getString(R.string.spruch12));
			} else if (weekOfYear == 13) {
				alertDialog
						.setTitle(getResources().getString(R.string.title13));
				alertDialog.setMessage(getResources().getString(R.string.spruch13));
			} else if (weekOfYear == 14) {
				alertDialog
						.setTitle(getResources().getString(R.string.title14));
				alertDialog.setMessage(getResources().getString(R.string.spruch14));
			} else if (weekOfYear == 15) {
				alertDialog
						.setTitle(getResources().getString(R.string.title15));
				alertDialog.setMessage(getResources().getString(R.string.spruch15));
			} else if (weekOfYear == 16) {
				alertDialog
						.setTitle(getResources().getString(R.string.title16));
				alertDialog.setMessage(getResources().getString(R.string.spruch16));
			} else if (weekOfYear == 17) {
				alertDialog
						.setTitle(getResources().getString(R.string.title17));
				alertDialog.setMessage(getResources().getString(R.string.spruch17));
			} else if (weekOfYear == 18) {
				alertDialog
						.setTitle(getResources().getString(R.string.title18));
				alertDialog.setMessage(getResources().getString(R.string.spruch18));
			} else if (weekOfYear == 19) {
				alertDialog
						.setTitle(getResources().getString(R.string.title19));
				alertDialog.setMessage(getResources().getString(R.string.spruch19));
			} else if (weekOfYear == 20) {
				alertDialog
						.setTitle(getResources().getString(R.string.title20));
				alertDialog.setMessage(getResources().getString(R.string.spruch20));
			} else if (weekOfYear == 21) {
				alertDialog
						.setTitle(getResources().getString(R.string.title21));
				alertDialog.setMessage(getResources().getString(R.string.spruch21));
			} else if (weekOfYear == 22) {
				alertDialog
						.setTitle(getResources().getString(R.string.title22));
				alertDialog.setMessage(getResources().getString(R.string.spruch22));
			} else if (weekOfYear == 23) {
				alertDialog
						.setTitle(getResources().getString(R.string.title23));
				alertDialog.setMessage(getResources().getString(R.string.spruch23));
			} else if (weekOfYear == 24) {
				alertDialog
						.setTitle(getResources().getString(R.string.title24));
				alertDialog.setMessage(getResources().getString(R.string.spruch24));
			} else if (weekOfYear == 25) {
				alertDialog
						.setTitle(getResources().getString(R.string.title25));
				alertDialog.setMessage(getResources().getString(R.string.spruch25));
			} else if (weekOfYear == 26) {
				alertDialog
						.setTitle(getResources().getString(R.string.title26));
				alertDialog.setMessage(getResources().getString(R.string.spruch26));
			} else if (weekOfYear == 27) {
				alertDialog
						.setTitle(getResources().getString(R.string.title27));
				alertDialog.setMessage(getResources().getString(R.string.spruch27));
			} else if (weekOfYear == 28) {
				alertDialog
						.setTitle(getResources().getString(R.string.title28));
				alertDialog.setMessage(getResources().getString(R.string.spruch28));
			} else if (weekOfYear == 29) {
				alertDialog
						.setTitle(getResources().getString(R.string.title29));
				alertDialog.setMessage(getResources().getString(R.string.spruch29));
			} else if (weekOfYear == 30) {
				alertDialog
						.setTitle(getResources().getString(R.string.title30));
				alertDialog.setMessage(getResources().getString(R.string.spruch30));
			} else if (weekOfYear == 31) {
				alertDialog
						.setTitle(getResources().getString(R.string.title31));
				alertDialog.setMessage(getResources().getString(R.string.spruch31));
			} else if (weekOfYear == 32) {
				alertDialog
						.setTitle(getResources().getString(R.string.title32));
				alertDialog.setMessage(getResources().getString(R.string.spruch32));
			} else if (weekOfYear == 33) {
				alertDialog
						.setTitle(getResources().getString(R.string.title33));
				alertDialog.setMessage(getResources().getString(R.string.spruch33));
			} else if (weekOfYear == 34) {
				alertDialog
						.setTitle(getResources().getString(R.string.title34));
				alertDialog.setMessage(getResources().getString(R.string.spruch34));
			} else if (weekOfYear == 35) {
				alertDialog
						.setTitle(getResources().getString(R.string.title35));
				alertDialog.setMessage(getResources().getString(R.string.spruch35));
			} else if (weekOfYear == 36) {
				alertDialog
						.setTitle(getResources().getString(R.string.title36));
				alertDialog.setMessage(getResources().getString(R.string.spruch36));
			} else if (weekOfYear == 37) {
				alertDialog
						.setTitle(getResources().getString(R.string.title37));
				alertDialog.setMessage(getResources().getString(R.string.spruch37));
			} else if (weekOfYear == 38) {
				alertDialog
						.setTitle(getResources().getString(R.string.title38));
				alertDialog.setMessage(getResources().getString(R.string.spruch38));
			} else if (weekOfYear == 39) {
				alertDialog
						.setTitle(getResources().getString(R.string.title39));
				alertDialog.setMessage(getResources().getString(R.string.spruch39));
			} else if (weekOfYear == 40) {
				alertDialog
						.setTitle(getResources().getString(R.string.title40));
				alertDialog.setMessage(getResources().getString(R.string.spruch40));
			} else if (weekOfYear == 41) {
				alertDialog
						.setTitle(getResources().getString(R.string.title41));
				alertDialog.setMessage(getResources().getString(R.string.spruch41));
			} else if (weekOfYear == 42) {
				alertDialog
						.setTitle(getResources().getString(R.string.title42));
				alertDialog.setMessage(getResources().getString(R.string.spruch42));
			} else if (weekOfYear == 43) {
				alertDialog
						.setTitle(getResources().getString(R.string.title43));
				alertDialog.setMessage(getResources().getString(R.string.spruch43));
			} else if (weekOfYear == 44) {
				alertDialog
						.setTitle(getResources().getString(R.string.title44));
				alertDialog.setMessage(getResources().getString(R.string.spruch44));
			} else if (weekOfYear == 45) {
				alertDialog
						.setTitle(getResources().getString(R.string.title45));
				alertDialog.setMessage(getResources().getString(R.string.spruch45));
			} else if (weekOfYear == 46) {
				alertDialog
						.setTitle(getResources().getString(R.string.title46));
				alertDialog.setMessage(getResources().getString(R.string.spruch46));
			} else if (weekOfYear == 47) {
				alertDialog
						.setTitle(getResources().getString(R.string.title47));
				alertDialog.setMessage(getResources().getString(R.string.spruch47));
			} else if (weekOfYear == 48) {
				alertDialog
						.setTitle(getResources().getString(R.string.title48));
				alertDialog.setMessage(getResources().getString(R.string.spruch48));
			} else if (weekOfYear == 49) {
				alertDialog
						.setTitle(getResources().getString(R.string.title49));
				alertDialog.setMessage(getResources().getString(R.string.spruch49));
			} else if (weekOfYear == 50) {
				alertDialog
						.setTitle(getResources().getString(R.string.title50));
				alertDialog.setMessage(getResources().getString(R.string.spruch50));
			} else if (weekOfYear == 51) {
				alertDialog
						.setTitle(getResources().getString(R.string.title51));
				alertDialog.setMessage(getResources().getString(R.string.spruch51));
			} else if (weekOfYear >= 52) {
				alertDialog
						.setTitle(getResources().getString(R.string.title52));
				alertDialog.setMessage(getResources().getString(R.string.spruch52));
			}
			// The dialog was created with no content, so it shows only the title and message set
			// by the matching branch.
			alertDialog.show();
		} else if (R.id.action_sprueche_und_witze == id) {
			// Started without finish, so Back returns to this pager.
			Intent myIntent = new Intent(MainActivity.this, Zapperlauncher.class);
			startActivity(myIntent);

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The market scheme is handled by an installed store app. If none can take the intent,
	 * startActivity throws ActivityNotFoundException and a toast is shown instead.
	 */
	public void voteApp() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					this,
					"Couldn't launch the market",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Offers the current page as a JPEG, together with the app name as subject and a store page
	 * link as text, through a system chooser that lets the user pick the receiving app.
	 */
	private void shareStatus() {

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");

		// The image is written synchronously on the UI thread before the chooser opens, so the
		// stream extra points to a finished file, or is null when the file cannot be written.
		shareIntent.putExtra(Intent.EXTRA_STREAM, storeImage());
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.veltaren.meinschatztwo_2_0");
		startActivity(Intent
				.createChooser(shareIntent, getResources().getString(R.string.share)));
	}

	/**
	 * Captures the current page through shareLayout, writes it to a fixed file in the public
	 * Pictures folder and returns a file URI for it. The method returns null only when the file
	 * cannot be opened. When an IOException happens while flushing or closing, the URI is still
	 * returned.
	 */
	private Uri storeImage() {

		FileOutputStream fileOutputStream = null;

		Bitmap bitmap = shareLayout(mViewPager.getCurrentItem());

		File path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The name is fixed, so every share overwrites the image from the previous share.
		File file = new File(path, "status_update.jpg");

		try {
			fileOutputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

		BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

		// 70 is the JPEG quality on the 0 to 100 scale, which trades file size against detail.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);

		try {
			// Closing the buffered stream also closes the FileOutputStream underneath it.
			bos.flush();
			bos.close();
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				fileOutputStream.close();
			} catch (IOException e1) {
			}
		}
		return Uri.parse("file://" + file.getAbsolutePath());
	}

	/**
	 * Update threads are stopped before the superclass tears the activity down.
	 */
	@Override
	public void onDestroy() {

		killAllThreads();
		super.onDestroy();

	}

	/**
	 * Only the event pages in fragments are visited; the extra page has no DataView and no update
	 * thread.
	 */
	public void killAllThreads() {

		for (int i = 0; i < fragments.length; i++) {
			fragments[i].killUpdateThread();

		}
	}

	/**
	 * Returns a snapshot of the page at the given pager position. Event positions delegate to
	 * their DataView, and later positions copy the drawing cache of the fragment's view.
	 */
	public Bitmap shareLayout(int fragmentID) {

		Bitmap bitmap = null;

		// Positions past the event pages have no DataView, so the page is captured from its view's
		// drawing cache instead. The pager's children are not in page order, so the page is found
		// by the tag that the FragmentPagerAdapter gives each position's fragment.
		if (fragmentID >= fragments.length) {

			// The tag has the form android:switcher:, then the pager's view id, then a colon and
			// the position. For example, position 3 on a pager with id 5 gives
			// android:switcher:5:3.
			View layout = getSupportFragmentManager().findFragmentByTag(
					"android:switcher:" + mViewPager.getId() + ":" + fragmentID).getView();

			layout.setDrawingCacheEnabled(true);
			layout.buildDrawingCache(true);

			// createBitmap copies the cache, so the result stays valid after the cache is disabled
			// on the next line.
			bitmap = Bitmap.createBitmap(layout.getDrawingCache());
			layout.setDrawingCacheEnabled(false);
			layout.buildDrawingCache(false);
		}

		else
			bitmap = fragments[fragmentID].getShareBitmap();
		return bitmap;
	}

	/**
	 * Every event is scanned, so if several have type 1, the last one becomes birthdayEvent.
	 * remove takes out only the first element equal to it.
	 */
	private void read() {
		stockEvents = reader.readDates();
		Iterator<EventStock> i = stockEvents.iterator();
		while (i.hasNext()) {
			EventStock event = i.next();
			// event type 1 marks the birthday entry
			if (event.getEventType() == 1) {
				birthdayEvent = event;
			}
		}
		// When no birthday was found, this calls remove(null), which leaves the list unchanged
		// unless it holds a null element.
		stockEvents.remove(birthdayEvent);
	}

	private void write() {

	}

	/**
	 * Both objects receive this activity, and reader must exist before read is called.
	 */
	private void initIO() {
		reader = new Read(this);
		writer = new Write(this);
	}

	/**
	 * FragmentPagerAdapter keeps the fragments it has created and calls getItem only for positions
	 * that the fragment manager has not yet instantiated.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Counts how many pages past the events have been handed out by this adapter instance.
		 */
		int positionS = 0;

		@Override
		public Fragment getItem(int position) {

			// Event positions return the DataView prebuilt by createFrames, so no new fragment is
			// created for them.
			if (position < fragments.length) {
				return fragments[position];
			}

			else {

				// The first request past the events returns a new WeddingView and sets positionS
				// to 1. Any later request past the events returns null.
				if (positionS < 1) {
					if (positionS == 0) {
						positionS = positionS + 1;
						return new WeddingView();

					}

					else if (positionS == 1) {
						positionS = positionS + 1;
						return new TerminView();
					}
				}
			}
			return null;

		}

		@Override
		public int getCount() {
			// Equal to stockEvents.size() + 1, so, for example, two events give three pages.
			return fragmentCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			// The default locale controls case mapping; the extra page shows the wedding
			// anniversary string in upper case.
			return fragmentTitles[position].toUpperCase(l);
		}
	}

	/**
	 * Displays the integer stored under ARG_SECTION_NUMBER as its only text.
	 */
	public static class DummySectionFragment extends Fragment {

		public static final String ARG_SECTION_NUMBER = "section_number";

		public DummySectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main_dummy,
					container, false);
			TextView dummyTextView = (TextView) rootView
					.findViewById(R.id.section_label);
			// getArguments must be non-null here; Bundle.getInt returns 0 when the key is absent.
			dummyTextView.setText(Integer.toString(getArguments().getInt(
					ARG_SECTION_NUMBER)));
			return rootView;
		}
	}

}

/*
 * Holds a pool of sayings built from string-array resources and hands them out in random order,
 * with no repeats, until the pool is empty, and then reloads it. The constructor stores the type
 * and loads the category titles first, because every loader reads them, and then fills the pool.
 * Type 3 (QUOTE) loads only quotes, type 0 loads romantic, joke and quote entries, and types 1 and
 * 2 load one category each.
 */
package com.veltaren.meinschatztwo_2_0;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

public class Spruchlist {
	private Context context;
	private ArrayList<Zitat> zitate;
	private ArrayList<Spruch> sprueche;

	public int ALL = 0;
	public static int ROMANTIC = 1;
	public static int JOKE = 2;
	public static int QUOTE = 3;
	private int type;
	private String[] titles;
	
	public Spruchlist(Context context, int type) {
		this.context = context;
		this.type = type;
		zitate = new ArrayList<Zitat>();
		sprueche = new ArrayList<Spruch>();
		loadTitle();
		if (type == QUOTE)
			loadZitate();
		else
			loadSprueche();
	}

	/**
	 * Draws a uniform index in 0..size-1 and removes that entry so it is not shown again before
	 * the refill; with 5 entries, a Math.random() value of 0.73 gives index 3.
	 */
	public Spruch getRandomSpruch() {
		Spruch s = null;
		if (sprueche.size() == 0) {
			// refill the list once every entry has been shown
			if (type == QUOTE)
				loadZitate();
			else
				loadSprueche();
		}
		if (sprueche.size() > 0) {
			int index = (int) (Math.random() * sprueche.size());
			s = sprueche.get(index);
			sprueche.remove(s);
		}
		// Null when the type loads nothing, such as a value the loaders do not handle.
		return s;
	}

	private void loadSprueche() {
		switch (type) {
		case 0:
			loadRomantic();
			loadJoke();
			loadZitate();
			break;
		case 1:
			loadRomantic();
			break;
		case 2:
			loadJoke();
			break;
		}
	}

	/**
	 * Titles are read by index (0 romantic, 1 joke, 2 quote), so the array needs at least three
	 * entries.
	 */
	private void loadTitle() {
		titles = context.getResources().getStringArray(R.array.spruchzapper_types);
	}
	
	private void loadRomantic() {
		String[] romantics = context.getResources().getStringArray(R.array.spruchzapper_romantisch);
		for (int i = 0; i < romantics.length; i++) {
			// Type 0 marks romantic entries, which SpruchZapper shows on the red background.
			Spruch s1 = new Spruch(romantics[i], 0);
			s1.setTitle(titles[0]);
			sprueche.add(s1);
		}
	}
	
	private void loadJoke() {
		String[] jokes = context.getResources().getStringArray(R.array.spruchzapper_witze);
		for (int i = 0; i < jokes.length; i++) {
			Spruch s1 = new Spruch(jokes[i], 1);
			s1.setTitle(titles[1]);
			sprueche.add(s1);
		}
	}
	
	private void loadZitate() {
		Resources res = context.getResources();
		String[] contents = res.getStringArray(R.array.spruchzapper_contents);
		String[] authors = res
				.getStringArray(R.array.spruchzapper_authors);

		// Both branches pair contents with authors by index and stop at the shorter array, so 10
		// contents and 8 authors give 8 quotes.
		if (contents.length >= authors.length) {
			for (int i = 0, l = authors.length; i < l; i++) {
				Spruch s1 = new Spruch(contents[i], 2);
				s1.setSource(authors[i]);
				s1.setTitle(titles[2]);
				sprueche.add(s1);
			}
		} else {
			for (int i = 0, l = contents.length; i < l; i++) {
				Spruch s1 = new Spruch(contents[i], 2);
				s1.setSource(authors[i]);
				s1.setTitle(titles[2]);
				sprueche.add(s1);
			}
		}
	}

	class Zitat {
		String content;
		String source;

		public Zitat(String content, String source) {
			this.content = content;
			this.source = source;
		}

		public String getContent() {
			return this.content;
		}

		public String getSource() {
			return source;
		}
	}

	/**
	 * Source and title default to empty strings, so romantic and joke entries, which never set a
	 * source, show an empty author line.
	 */
	class Spruch {
		String content;
		String source = "";
		String title = "";
		int type;

		public Spruch(String content, int type) {
			this.content = content;
			this.type = type;
		}
		public String getTitle() {
			return this.title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return this.content;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getSource() {
			return this.source;
		}

		public int getType() {
			return this.type;
		}
	}
}

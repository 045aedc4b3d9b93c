/*
 * Shows one randomly drawn saying at a time, with its title, its source and a background chosen by
 * the saying's type. The zapper type from the launching intent decides which sayings Spruchlist
 * loads, and each button press draws the next one until the list refills itself.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SpruchZapper extends Activity {
	Spruchlist spruchlist;
	Button b1;
	RelativeLayout rl;
	TextView t1, t2, titleView;

	private int zapperType = 0;
	private int wahrscheinlichkeitzaehler = 2;
	private int wahrscheinlichkeitnenner = 9;
	public static String type = "zapper_type";

	@Override
	public void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras; a missing key yields 0, which loads romantic,
		// joke and quote entries together.
		zapperType = bundle.getInt(type);
		try {
			// setTheme runs before setContentView so that the layout is inflated with the chosen
			// theme.
			if (Build.VERSION.SDK_INT >= 14) {
				setTheme(android.R.style.Theme_Holo_NoActionBar);
			}
		} catch (Exception e) {
			setTheme(android.R.style.Theme_NoTitleBar);
		}
		setContentView(R.layout.spruchzapper);
		// all view
		t1 = (TextView) findViewById(R.id.spruchzapper_text);
		t2 = (TextView) findViewById(R.id.spruchzapper_author);
		rl = (RelativeLayout) findViewById(R.id.spruchcontainer);
		titleView = (TextView) findViewById(R.id.spruchzapper_title);
		b1 = (Button) findViewById(R.id.spruchzapper_nextButton);
		// init
		spruchlist = new Spruchlist(this, zapperType);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				nextSpruch();
			}
		});
		// Fills the views once at start so the screen already shows a saying before the first
		// press.
		nextSpruch();
	}

	private void nextSpruch() {
		Spruchlist.Spruch s1 = spruchlist.getRandomSpruch();
		t1.setText(s1.getContent());
		// Type 0 is romantic, 1 is joke and 2 is quote, as Spruchlist sets them; any other value
		// keeps the previous background.
		switch (s1.getType()) {
		case 0:
			rl.setBackgroundResource(R.drawable.button_shape_red);
			break;
		case 1:
			rl.setBackgroundResource(R.drawable.button_shape_yellow);
			break;
		case 2:
			rl.setBackgroundResource(R.drawable.button_shape_lila);
			break;
		}
		t2.setText(s1.getSource());
		titleView.setText(s1.getTitle());
	}
}

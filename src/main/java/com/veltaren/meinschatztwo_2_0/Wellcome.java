/*
 * First-start screen. If the stored flag says the welcome was done, it opens MainActivity and
 * finishes. Otherwise, the next button opens NewEventStock with the typeBekanntschaft event type
 * and the welcome flag, then finishes. The whole view fades in through the alpha animation.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Wellcome extends Activity {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.wellcome_layout);
		checkWellcomeDone();
		Button next = (Button) findViewById(R.id.next_wellcome);
		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntent = new Intent(Wellcome.this,
						NewEventStock.class);
				myIntent.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeBekanntschaft);
				myIntent.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_true);
				startActivity(myIntent);
				// finish removes this screen from the back stack, so Back from the next screen
				// does not return here.
				finish();
			}
		});
		// start Animation
		RelativeLayout r1 = (RelativeLayout) findViewById(R.id.wellcomeview);
		Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha);
		r1.startAnimation(a);
	}

	private void checkWellcomeDone() {
		Read reader = new Read(this);
		if (reader.readHasWellcomeDone()) {
			Intent myIntent = new Intent(this, MainActivity.class);
			startActivity(myIntent);
			finish();
		}
	}
}

/*
 * Reuses the welcome layout and attaches a click listener to its next button; the listener's body
 * is empty, so a press changes nothing.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Wellcome_Bekanntschaft extends Activity {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.wellcome_layout);
		Button next = (Button) findViewById(R.id.next_wellcome);
		next.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			}
		});
	}

	
}

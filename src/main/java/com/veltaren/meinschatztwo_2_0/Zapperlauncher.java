/*
 * Activity with four tappable category panels. Tapping a panel opens SpruchZapper and passes that
 * panel's position in the views array under the SpruchZapper.type extra: all 0, romantic 1, jokes
 * 2, quotes 3.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Zapperlauncher extends Activity
{
	LinearLayout allView, romanticView, jokeView, quoteView;
	LinearLayout[] views;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//Version unabhängiges Setzen des Themes:
		try
		{
			// Holo without action bar is applied only on API 14 and newer. If setting it throws,
			// the older no-title theme is used instead.
			if(Build.VERSION.SDK_INT >= 14) this.setTheme(android.R.style.Theme_Holo_NoActionBar);
		}catch(Exception x)
		{
		this.setTheme(android.R.style.Theme_NoTitleBar);
		} 
		//Standard 	
		this.setContentView(R.layout.zapperlauncher);
		
		allView = (LinearLayout) findViewById(R.id.zapperlauncher_alle);
		romanticView = (LinearLayout) findViewById(R.id.zapperlauncher_romantic);
		jokeView = (LinearLayout) findViewById(R.id.zapperlauncher_witze);
		quoteView = (LinearLayout) findViewById(R.id.zapperlauncher_Zitate);
		
		views = new LinearLayout[]{allView,romanticView,jokeView,quoteView};
		for(int index = 0; index < views.length; index++)
		{
			// The anonymous listener can only capture a final local, so each panel gets its own
			// copy of the loop index.
			final int i = index;
			views[index].setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View arg0)
				{
					Intent intent = new Intent(Zapperlauncher.this,SpruchZapper.class);
					intent.putExtra(SpruchZapper.type,i);
					startActivity(intent);
				}
			});
		}
	}

}

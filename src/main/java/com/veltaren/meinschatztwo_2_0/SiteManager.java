/*
 * Lists the stored events as rows that can be deleted or edited, and the options menu adds a new
 * row. Events come from Read.readDates, with one SiteManagerElement built per event. Editing opens
 * NewEventStock with request code 101, and a RESULT_OK reply rereads and rebuilds the whole list.
 * Deleting writes the remaining events through Write.writeDates at once. The WELLCOME extra
 * decides whether OK moves on to SettingsView as a first-run step or returns to MainActivity.
 */
package com.veltaren.meinschatztwo_2_0;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SiteManager extends Activity {
	
	private boolean wellcome;
	
	LinearLayout sitemanagerContainer;
	ArrayList<SiteManagerElement> siteManagerElementList;
	ArrayList<EventStock> stockEventArrayList;
	Read reader;
	Write writer;
	SiteManager activity;
	
	final public static String WELLCOME = "sitemanager_inside_wellcome";
	
	/**
	 * Welcome mode is on for any value except wellcome_false; a missing key reads as 0 through
	 * getInt and so counts as welcome.
	 */
	final public static int wellcome_true = 0;
	final public static int wellcome_false = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sitemanager);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
		Bundle extras = getIntent().getExtras();  
		
		activity = this; 
		
		if(extras.getInt(WELLCOME) != wellcome_false){
			wellcome = true;
		}else{
			wellcome = false;
		}
		
		reader = new Read(this);
		writer = new Write(this);
		
		sitemanagerContainer = (LinearLayout) findViewById(R.id.sitemanager_container);
		
		stockEventArrayList = new ArrayList<EventStock>();
		siteManagerElementList = new ArrayList<SiteManagerElement>();
		
		Button ok_button = (Button) findViewById(R.id.sitemanager_button_ok);
		if(wellcome){
			ok_button.setText("next");
		}else{
			ok_button.setText("OKAY");
		}
		
		
		ok_button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(wellcome){
					// Marks the welcome flow as done before handing over to the settings screen.
					writer.writeWellcomeDone();
					Intent myIntent = new Intent(SiteManager.this, SettingsView.class);
					activity.startActivity(myIntent);
					finish();
				}else{
					Intent myIntent = new Intent(SiteManager.this, MainActivity.class);
					startActivity(myIntent);
					finish();
				}
			}	
		});
		
		updateAllLists();
	}

	/**
	 * Reading must precede the rebuild, which draws from stockEventArrayList.
	 */
	private void updateAllLists(){
		readElements();
		refreshStockEventListView();
	}
	
	@SuppressLint("NewApi")
	private void refreshStockEventListView(){
		// Clearing both the views and the row list keeps rows from doubling when this runs again
		// after an edit.
		this.sitemanagerContainer.removeAllViewsInLayout();
		this.siteManagerElementList.clear();
		
		for (EventStock e1 : this.stockEventArrayList) {
			SiteManagerElement e2 = new SiteManagerElement(this, this, e1, false);
			this.siteManagerElementList.add(e2);
			sitemanagerContainer.addView(e2);
		}
		// enableTransitionType exists from API 16. The try block swallows any failure here, so a
		// missing transition only skips the animation.
		LayoutTransition transition = this.sitemanagerContainer.getLayoutTransition();
		
		try{
			if (Build.VERSION.SDK_INT >= 16)
				transition.enableTransitionType(LayoutTransition.CHANGING);
		}catch (Exception ex){
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sitemanager, menu);
		
		return true;
	}
	
	/**
	 * One event row; isNew marks rows made from the menu, which are not in stockEventArrayList.
	 */
	public class SiteManagerElement extends RelativeLayout{
		EventStock eventStock;
		SiteManagerElement element;
		SiteManager sitemanager;
		ImageButton deleteButton;
		ImageButton editButton;
		boolean isNew;
		
		
		public SiteManagerElement(Context context, SiteManager sitemanager, EventStock eventStock, boolean isNew) {
			super(context);
			
			this.element = this;
			this.sitemanager = sitemanager;
			this.eventStock = eventStock;
			this.element.removeAllViewsInLayout();
			this.isNew = isNew;

			LayoutInflater layoutInflater = (LayoutInflater) sitemanager.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutInflater.inflate(R.layout.sitemanagerelement, element); 
			TextView eventLabelView = (TextView)findViewById(R.id.sitemanagerelement_title);
			eventLabelView.setText(eventStock.getTitle());
			
			TextView eventDateView = (TextView)findViewById(R.id.sitemanagerelement_date);
			
			// Date is day, month, year and time is hour, minute, as onOptionsItemSelected fills
			// them. Day 5 and month 3 print as "05.03.", and the year is printed unpadded.
			int[] eDate = eventStock.getDate();
			int[] eTime = eventStock.getTime();
			
			
			eventDateView.setText(SiteManager.datumNullen(eDate[0])+ "." 
			+ SiteManager.datumNullen(eDate[1]) + "." + eDate[2] 
			+ " " + SiteManager.datumNullen(eTime[0]) + ":" 
			+ SiteManager.datumNullen(eTime[1]));
			
			deleteButton = (ImageButton) findViewById(R.id.sitemanagerelement_imagebutton_delete);
			editButton = (ImageButton) findViewById(R.id.sitemanagerelement_imagebutton_edit);
		
			deleteButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					// Removes the row from screen, row list and event list, then persists the
					// shortened list immediately.
					element.sitemanager.sitemanagerContainer.removeView(element);
					element.sitemanager.siteManagerElementList.remove(element);
					element.sitemanager.stockEventArrayList.remove(element.eventStock);
					writer.writeDates(element.sitemanager.stockEventArrayList);
				}
			});
			editButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// A new row opens NewEventStock in create mode. An existing row passes its
					// position, found by indexOf in stockEventArrayList.
					if(element.isNew){
						Intent myIntent = new Intent(SiteManager.this, NewEventStock.class);
						myIntent.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeNewEvent);
						myIntent.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_false);
						SiteManager.this.startActivityForResult(myIntent, 101);
					}else{
						Intent myIntent = new Intent(SiteManager.this, NewEventStock.class);
						myIntent.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeEditEvent);
						myIntent.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_false);
						myIntent.putExtra(NewEventStock.EditEventPosition, element.sitemanager.stockEventArrayList.indexOf(element.eventStock));
						SiteManager.this.startActivityForResult(myIntent, 101);
					}
				}	
			});
			
			// Events of type 1 cannot be deleted: the button is both disabled and hidden.
			if(eventStock.getEventType() == 1){
				deleteButton.setEnabled(false);
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * The clear empties the old list object, then the reference is replaced by the list Read
	 * returns.
	 */
	private void readElements(){
		this.stockEventArrayList.clear();
		this.stockEventArrayList = reader.readDates();
	}
	
	/**
	 * DecimalFormat "00" pads to at least two digits: 5 gives "05", 12 stays "12"; int arguments
	 * widen to double.
	 */
	public static String datumNullen(double wert){
		DecimalFormat nf = new DecimalFormat("00");
		return nf.format(wert);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_add_page:
			{		
				EventStock sEvent = new EventStock();
				sEvent.setTitle("new Event");		
				Calendar cal = Calendar.getInstance();		
				// Calendar.MONTH is zero-based, hence the +1 to match the day.month.year layout.
				int[] d = {cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)};			
				sEvent.setDate(d);			
				int[] t = {cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)};			
				sEvent.setTime(t);		
				SiteManagerElement e1 = new SiteManagerElement(this, this, sEvent, true);				
				// Inserted at the top but not added to stockEventArrayList or written here; it
				// stays unsaved until the list is rebuilt.
				sitemanagerContainer.addView(e1, 0);				
				this.siteManagerElementList.add(e1);		
				break;		
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Only request 101 with RESULT_OK reloads; otherwise the current rows, including unsaved new
	 * ones, remain.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(requestCode) { 
        	case 101:
        		if(resultCode == RESULT_OK){
        			updateAllLists();
        		}
        	}
	}
	
	/**
	 * Back is swallowed, so OK is the way off this screen.
	 */
	@Override
	public void onBackPressed() {}
}

/*
 * Creates or edits one stored event, and also drives the chain of welcome screens. onCreate seeds
 * date and time from the current clock and loads the stored event list through Read. It then uses
 * the EVENTTYPE and WELLCOME extras to choose button labels, prefill fields and decide which
 * event-type radio buttons can be picked. The next button calls save, which appends or updates an
 * EventStock in the shared stockEvents list and writes the whole list back through Write. In the
 * welcome chain, nextEventStock then starts the following screen. The date and time arrays are
 * shared with the picker callbacks, which write into them in place.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NewEventStock extends Activity{
	
	Context context;
	Write writer;
	Read reader;
	String[] titleArray;
	
	// save everything to file
	String title;
	/**
	 * Day, month and year, with the month counted from 1; for example, March is stored as 3, not
	 * as Calendar's 2.
	 */
	int[] date;
	/**
	 * Hour of day (0-23) and minute.
	 */
	int[] time;
	
	public static final String EVENTTYPE = "event_type";
	public static final String WELLCOME = "inside_wellcome";
	public static final String EditEventPosition = "editEventPosition";
	
	/**
	 * The negative values never clash with the welcome-step types 0 to 4, which also index
	 * titleArray in onCreate.
	 */
	public static final int typeNewEvent = -1;
	public static final int typeEditEvent = -2;
	public static final int typeBekanntschaft = 0;
	public static final int typeBeziehung = 1;
	public static final int typeVerlobung = 2;
	public static final int typeHochzeit = 3;
	public static final int typeBirthday = 4;
	
	/**
	 * Only wellcome_false takes the plain save/cancel path in onCreate. Any other value, including
	 * a missing extra that Bundle.getInt reads as 0, runs the welcome chain.
	 */
	public static final int wellcome_true = 0;
	public static final int wellcome_false = 1;
	
	EditText titleView;
	Button button_get_date, button_get_time;
	RadioGroup radioEventType;
	RadioButton radioButtonBirthday,radioButtonWeddnesday, radioButtonOther;
	
	private int eventType = 0;
	/**
	 * Overwritten from the intent extras in onCreate before any listener can read it.
	 */
	private int buttonType = 1;
	/**
	 * Only read in save, so every new event is stored with its alarm on.
	 */
	private boolean hasAlarm = true;
	
	/**
	 * Set by checkNeededDays when the stored list already holds a birthday (type 1);
	 * nextEventStock uses it to skip the birthday step.
	 */
	private boolean birthdayAlreadySet = false;
	
	/**
	 * The full stored list. save changes it and then rewrites the whole file from it.
	 */
	ArrayList<EventStock> stockEvents;
	/**
	 * Set only for typeEditEvent. It is an element of stockEvents, so writing the list also writes
	 * the edits made to it.
	 */
	EventStock editedStockEvent;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_event_stock);
		context = this;
		
		Calendar c = Calendar.getInstance();
		time = new int[2];
		date = new int[3];
		time[0] = c.get(Calendar.HOUR_OF_DAY);
		time[1] = c.get(Calendar.MINUTE);
		date[0] = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so 1 is added to match the stored format.
		date[1] = c.get(Calendar.MONTH)+1;
		date[2] = c.get(Calendar.YEAR);
		
		radioEventType = (RadioGroup) findViewById(R.id.radio_event_type);
		titleArray = getResources().getStringArray(R.array.events_stock);
		
		radioButtonBirthday = (RadioButton) findViewById(R.id.radioButtonBirthday);
		radioButtonOther = (RadioButton) findViewById(R.id.radioButtonOther);
		radioButtonWeddnesday = (RadioButton) findViewById(R.id.radioButtonWeddnesday);
		
		Button cancel = (Button) findViewById(R.id.cancel_new_event_stock);
		Button next = (Button) findViewById(R.id.next_new_event_stock);
		
		button_get_date = (Button) findViewById(R.id.new_event_time_stock_datePickerButton);
		button_get_time = (Button) findViewById(R.id.new_event_time_stock_timePickerButton);
		
		titleView = (EditText) findViewById(R.id.title_new_event_stock);
			
		Bundle extras = getIntent().getExtras();		
		eventType = extras.getInt(EVENTTYPE);
		buttonType = extras.getInt(WELLCOME);
		
		// Must run before read(), which uses the reader created here.
		initInOut();
		read();
		
		// Other is the default choice; checkNeededDays may then replace it according to the step
		// and the stored events.
		radioEventType.check(R.id.radioButtonOther);
		checkNeededDays();
		
		// On the birthday step only the birthday option stays usable and cancel is off. On every
		// other screen the birthday option starts disabled.
		if(eventType == typeBirthday){
			cancel.setEnabled(false);
			radioButtonWeddnesday.setEnabled(false);
			radioButtonOther.setEnabled(false);
		}else{
			radioButtonBirthday.setEnabled(false);
		}
		
		if(buttonType == wellcome_false){ 
			next.setText(getResources().getString(R.string.save));
			cancel.setText(getResources().getString(R.string.cancel));
			
			if(eventType == typeNewEvent){
				titleView.setHint(getResources().getString(R.string.newEvent));
			}else if(eventType == typeEditEvent){
				// EditEventPosition indexes the list just read, so it must match the order the
				// caller saw.
				editedStockEvent = stockEvents.get(extras.getInt(EditEventPosition));
				date = editedStockEvent.getDate();
				time = editedStockEvent.getTime();
				title = editedStockEvent.getTitle();
				
				button_get_date.setText(datumNullen(date[0])+"."+datumNullen(date[1])+"."+datumNullen(date[2]));
				button_get_time.setText(datumNullen(time[0])+":"+datumNullen(time[1]));
				titleView.setText(title);
				
				// Stored types are 1 for birthday, 2 for wedding day and 0 for other, the same
				// mapping save writes.
				if(editedStockEvent.getEventType() == 1){
					radioButtonBirthday.setEnabled(true);
					radioEventType.check(R.id.radioButtonBirthday);
					cancel.setEnabled(false);
				}else if(editedStockEvent.getEventType() == 2){
					radioButtonWeddnesday.setEnabled(true);
					radioEventType.check(R.id.radioButtonWeddnesday);
				}
			}
		}else{
			// eventType is a welcome step here and picks its default title; for example,
			// typeHochzeit (3) takes the fourth entry of events_stock.
			titleView.setText(titleArray[eventType]);
			next.setText(getResources().getString(R.string.saveNext));
			cancel.setText(getResources().getString(R.string.skip));
		}
		
		setListeners(cancel, next);
		
	}

	/**
	 * First preselects the radio for the wedding or birthday step. Then, for each stored event of
	 * type 1 or 2, it disables that option and falls back to Other if this step would add a second
	 * one.
	 */
	private void checkNeededDays(){
		if(eventType == typeHochzeit){
			radioEventType.check(R.id.radioButtonWeddnesday);
		}else if(eventType == typeBirthday){
			radioEventType.check(R.id.radioButtonBirthday);
		}
		for(EventStock event : stockEvents){
			if(event.getEventType() == 1){
				birthdayAlreadySet = true;
				if(eventType == typeBirthday) radioEventType.check(R.id.radioButtonOther);
				radioButtonBirthday.setEnabled(false);
			}else if(event.getEventType() == 2){
				if(eventType == typeHochzeit) radioEventType.check(R.id.radioButtonOther);
				radioButtonWeddnesday.setEnabled(false);
			}
		}
	}
	
	private void setListeners(Button cancel, Button next){
		cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// In the welcome chain cancel acts as skip, moving to the next step without saving.
				if(buttonType == wellcome_true){
					nextEventStock();
					Intent returnIntent = new Intent();
					setResult(RESULT_CANCELED, returnIntent);
					finish();
				}else{
					// Outside the welcome chain, cancel only reports RESULT_CANCELED; nothing is
					// written.
					Intent returnIntent = new Intent();
					setResult(RESULT_CANCELED, returnIntent);
					finish();
				}	
			}
		});
			
		next.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(buttonType == wellcome_true){
					// save sets RESULT_OK before finish; the next screen is started before this
					// one closes.
					save();
					nextEventStock();
					finish();
				}else{
					save();
					finish();
				}
		}});
		
		button_get_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerFragment datePickerDialog = new DatePickerFragment();
				
				Bundle bundle = new Bundle();
				// The picker receives the current date array. Its callback writes into that same
				// array, so save picks up the chosen values.
				bundle.putIntArray(DatePickerFragment.ARG_DATE, date);
				datePickerDialog.setArguments(bundle);
				
				datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						date[0] = dayOfMonth;
						// DatePicker months are zero-based; monthOfYear 0 becomes 1.
						date[1] = monthOfYear+1;
						date[2] = year;
						
						// Shows dd.mm.yyyy, with single digits padded by datumNullen, e.g. 5.3
						// becomes 05.03.
						button_get_date.setText(datumNullen(date[0])+"."+datumNullen(date[1])+"."+datumNullen(date[2]));
				    }});
				
				datePickerDialog.show(getFragmentManager(), "datePicker");
			}});
		
		button_get_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    TimePickerFragment fragment = new TimePickerFragment();
			    
			    Bundle bundle = new Bundle();
				bundle.putIntArray(TimePickerFragment.ARG_TIME, time);
				fragment.setArguments(bundle);
				
			    fragment.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
			        @Override
			        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			            time[0] = hourOfDay;
			            time[1] = minute;
			            button_get_time.setText(datumNullen(time[0])+":"+datumNullen(time[1]));
			        }});
		
			    fragment.show(getFragmentManager(), "timePicker");

		}});
	}

	/**
	 * Welcome order: Bekanntschaft, Beziehung, Verlobung, Hochzeit, then Birthday unless one is
	 * already stored, and finally SiteManager. Each step is a new instance of this activity with
	 * wellcome_true.
	 */
	private void nextEventStock(){
		if(eventType == typeBekanntschaft){
    		Intent myIntent = new Intent(this, NewEventStock.class);
    		myIntent.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeBeziehung);
    		myIntent.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_true);
    		startActivity(myIntent);
    	}else if(eventType == typeBeziehung){
    		Intent myIntent = new Intent(this, NewEventStock.class);
    		myIntent.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeVerlobung);
    		myIntent.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_true);
    		startActivity(myIntent);
    	}else if(eventType == typeVerlobung){
    		Intent myIntent = new Intent(this, NewEventStock.class);
    		myIntent.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeHochzeit);
    		myIntent.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_true);
    		startActivity(myIntent);
    	}else if(eventType == typeHochzeit){
    		// birthdayAlreadySet comes from the list read in onCreate.
    		if(!birthdayAlreadySet){
	    		Intent myIntent = new Intent(this, NewEventStock.class);
	    		myIntent.putExtra(NewEventStock.EVENTTYPE, NewEventStock.typeBirthday);
	    		myIntent.putExtra(NewEventStock.WELLCOME, NewEventStock.wellcome_true);
	    		startActivity(myIntent);
    		}else{
    			Intent myIntent = new Intent(this, SiteManager.class);
				myIntent.putExtra(SiteManager.WELLCOME, SiteManager.wellcome_true);
				startActivity(myIntent);
    		}
    	}else if(eventType == typeBirthday){
    		Intent myIntent = new Intent(this, SiteManager.class);
			myIntent.putExtra(SiteManager.WELLCOME, SiteManager.wellcome_true);
			startActivity(myIntent);
    	}
	}
	
	/**
	 * Pads to at least two integer digits with no fraction: 5 gives "05", 12 gives "12", and a
	 * four-digit year stays unchanged.
	 */
	public static String datumNullen(double wert) {
	    DecimalFormat nf = new DecimalFormat("00");

	    return nf.format(wert);
	}
	
	private void initInOut(){
		writer = new Write(context);
		reader = new Read(context);
	}
	
	/**
	 * For a new event, it builds an EventStock from the fields, appends it and writes the whole
	 * list. For an edit, it changes the list element in place and writes the list. Either way the
	 * result is RESULT_OK.
	 */
	private void save(){
		title = titleView.getText().toString();
		if(eventType != typeEditEvent){
			EventStock event = new EventStock();
			event.setDate(date);
			event.setTitle(title);
			event.setTime(time);
			event.alarm.setAlarmOn(hasAlarm);
			
			// Maps the checked radio to the stored type: birthday 1, wedding day 2, anything else
			// 0.
			if(radioEventType.getCheckedRadioButtonId() == R.id.radioButtonBirthday){
				event.setEventType(1);
			}else if(radioEventType.getCheckedRadioButtonId() == R.id.radioButtonWeddnesday){
				event.setEventType(2);
			}else{
				event.setEventType(0);
			}
			
			// New events go to the end of the list, which shifts no existing positions used by
			// EditEventPosition.
			stockEvents.add(event);
			writer.writeDates(stockEvents);
		}else{
			if(radioEventType.getCheckedRadioButtonId() == R.id.radioButtonBirthday){
				editedStockEvent.setEventType(1);
			}else if(radioEventType.getCheckedRadioButtonId() == R.id.radioButtonWeddnesday){
				editedStockEvent.setEventType(2);
			}else{
				editedStockEvent.setEventType(0);
			}
			editedStockEvent.setTitle(title);
			editedStockEvent.setDate(date);
			editedStockEvent.setTime(time);
			
			writer.writeDates(stockEvents);
		}
		Intent returnIntent = new Intent();
		setResult(RESULT_OK, returnIntent);
	}
	
	private void read(){
		stockEvents = reader.readDates();
	}
	
	/**
	 * The body is empty, so the back key does nothing and the screen closes only through its
	 * buttons.
	 */
	@Override
	public void onBackPressed(){
	    // not possible to end
	}
}

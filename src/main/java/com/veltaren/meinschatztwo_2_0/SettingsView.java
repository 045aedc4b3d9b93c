/*
 * Shows the settings screen. It loads a SettingsValues through Read and builds five inner panels
 * that all edit that same instance. When OK is pressed it writes the instance back through Write,
 * starts MainActivity and finishes. The panels change the shared object directly, so nothing is
 * persisted until OK. A background image comes from a system picker started with PHOTO_PICKER_ID.
 * onActivityResult stores the returned URI string and redraws the background panel. The back key
 * does nothing.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

@SuppressWarnings("deprecation")
public class SettingsView extends Activity{
	SettingsViewFontSize fontSizeView;
	SettingsViewFontColor fontColorView;
	SettingsViewBackground background;
	SettingsViewNotification notification;
	SettingsViewRefresh refresh;
	SettingsValues settingsValues;
	SettingsView activity;
	Write writer;
	Read reader;
	Button button_ok;
	LinearLayout settingsContainer;
	/**
	 * Request code that lets onActivityResult recognise the image picker's answer.
	 */
	private static final int PHOTO_PICKER_ID = 103;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The theme is set before the content view, so the inflated views get it.
		this.setTheme(android.R.style.Theme_Holo_Light);
		setContentView(R.layout.settings);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Kept so the anonymous click listener can reach the activity, since `this` inside it is
		// the listener.
		activity = this;
		
		settingsValues = new SettingsValues();
		
		settingsContainer = (LinearLayout) findViewById(R.id.settings_container);
		
		reader = new Read(this);
		writer = new Write(this);
		
		// Must run before initSettingsView: readSettings replaces settingsValues, and panels built
		// earlier would keep editing the discarded default object.
		readSettings(); 
		//Initialisere Views mit SettingsValues
		initSettingsView();

		
		button_ok = (Button) findViewById(R.id.settings_button_ok);
		button_ok.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Saves the object every panel has been editing before switching screens.
				activity.writeSettings();
				Intent myIntent = new Intent(SettingsView.this, MainActivity.class);
				startActivity(myIntent);
			    finish();
			}	
		});
	}
	
	/**
	 * Each panel receives the same settingsValues reference, and the addView order fixes their
	 * order in the container.
	 */
	private void initSettingsView(){
		fontSizeView = new SettingsViewFontSize(this, settingsValues, this);
		fontColorView = new SettingsViewFontColor(this, settingsValues, this);
		background = new SettingsViewBackground(this, settingsValues, this);
		notification = new SettingsViewNotification(this, settingsValues, this);
		refresh = new SettingsViewRefresh(this, settingsValues, this);
		
		settingsContainer.addView(fontSizeView);
		settingsContainer.addView(fontColorView);
		settingsContainer.addView(background);
		settingsContainer.addView(notification);
		settingsContainer.addView(refresh);
	}
	
	void writeSettings(){
		writer.writeSettings(settingsValues);
	}
	
	void readSettings(){
		settingsValues = reader.readSettings();
	}
	
	/**
	 * Font-size panel whose seek bar is offset by Settings.stockMinFontSize. If that minimum were
	 * 10, a stored size of 18 shows progress 8, and dragging to 12 sets size 22.
	 */
	private class SettingsViewFontSize extends RelativeLayout{
		TextView tFontSize;
		SettingsViewFontSize settingsViewFontSize;
		SettingsValues values;
		SettingsView settingsView;
		TextView testTextView;
		
		public SettingsViewFontSize(Context context, SettingsValues values, SettingsView settingsView) {
			super(context);
			this.values = values;
			this.settingsView = settingsView;
			// Self reference used by the listener below to reach values.
			this.settingsViewFontSize = this;
			
			LayoutInflater layoutInflater =
					(LayoutInflater)settingsView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			layoutInflater.inflate(R.layout.settingsviewfontsize, this);
			tFontSize = (TextView) findViewById(R.id.settingsviewfont_textview_fontsize);
			testTextView = (TextView) findViewById(R.id.settingsviewfont_test_text_1);
			tFontSize.setText(String.valueOf(values.getFontSize()));
			// TextView.setTextSize with a bare number uses scaled pixels, so the preview shows the
			// size as the user would see it.
			testTextView.setTextSize(values.getFontSize());
			
			SeekBar sBar = (SeekBar) findViewById(R.id.settingsviewfont_seekbar);
			sBar.setProgress(this.values.getFontSize() - Settings.stockMinFontSize);
			sBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					tFontSize.setText(String.valueOf(progress + Settings.stockMinFontSize));
					testTextView.setTextSize(progress + Settings.stockMinFontSize);
					// Every drag step goes straight into the shared settings; it reaches storage
					// only through writeSettings.
					settingsViewFontSize.values.setFontSize(progress + Settings.stockMinFontSize);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}
			});
		}
	}
	
	/**
	 * Font-colour panel: a colour picker linked to a saturation/value bar, whose every change
	 * updates both the shared values and the preview text.
	 */
	private class SettingsViewFontColor extends RelativeLayout{

		SettingsValues values;
		SVBar svBar;
		SettingsViewFontColor settingsViewFontColor;
		TextView testText;
		ImageButton colorPickButton;
		SettingsView settingsView;
		
		public SettingsViewFontColor(Context context, SettingsValues values, SettingsView settingsView) {
			super(context);
			this.values = values;
			this.settingsView = settingsView;
			this.settingsViewFontColor = this;
			
			LayoutInflater layoutInflater =
					(LayoutInflater)settingsView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			layoutInflater.inflate(R.layout.settingsviewfontcolor, this);
			testText = (TextView) findViewById(R.id.settingsview_fontcolor_testText);
			testText.setTextColor(values.getFontColor());
			
			ColorPicker picker = (ColorPicker) findViewById(R.id.ColorPicker);
			svBar = (SVBar) findViewById(R.id.svbar);
			// Old and new centre colours both start at the stored colour, so the picker opens
			// showing no change.
			picker.setOldCenterColor(values.getFontColor());
			picker.setNewCenterColor(values.getFontColor());
			// Links the bar to the picker so moving it alters the picker's colour and fires the
			// same listener.
			picker.addSVBar(svBar);
			
			picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener(){
				@Override
				public void onColorChanged(int color) {
					settingsViewFontColor.values.setFontColor(color);
					testText.setTextColor(color);
				}	
			});
		}
	}
	
	
	/**
	 * Background panel: the image button previews the current background and opens an image
	 * picker. The default button switches back to the built-in picture.
	 */
	private class SettingsViewBackground extends RelativeLayout{
		SettingsViewBackground settingsViewBackground;
		ImageButton bgSelector;
		Context context;
		SettingsValues values;
		SettingsView settingsView;
		
		public SettingsViewBackground(Context context, SettingsValues values, SettingsView settingsView) {
			super(context);
			this.context = context;
			this.values = values;
			this.settingsView = settingsView;
			
			this.settingsViewBackground = this;
			
			LayoutInflater layoutInflater =
					(LayoutInflater)settingsView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			layoutInflater.inflate(R.layout.settingsviewbackground, this);
			
			Button buttonDefaultBG = (Button) findViewById(R.id.settingsviewbackground_defaultButton);
			buttonDefaultBG.setOnClickListener(
				new OnClickListener(){
					public void onClick(View v) {
						// Only the flag is cleared; the stored path stays and would be used again
						// if the flag were set back to true.
						settingsViewBackground.values.setCostumBackground(false);
						backgroundChanged();
					}
				});
			
			bgSelector = (ImageButton) findViewById(R.id.settingsviewbackground_imageButton);
			// Called only after bgSelector is assigned, because backgroundChanged draws into it.
			backgroundChanged();
			bgSelector.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					// Started on the outer activity, so the result arrives in
					// SettingsView.onActivityResult rather than in this view.
					SettingsView.this.startActivityForResult(Intent.createChooser(intent,"Complete action using"), PHOTO_PICKER_ID);
				}	
			});
	    }
		
		/**
		 * Picks the preview from hasCostumBachground: the image from LoadImage.FromFile when set,
		 * else the bundled drawable.
		 */
		public void backgroundChanged(){
			if(this.values.hasCostumBachground){
				bgSelector.setImageDrawable(LoadImage.FromFile(settingsView, values));
	        }else{
	        	bgSelector.setImageDrawable(getResources().getDrawable(R.drawable.wp_1362280083));
	        }	
		}
	}
	
	
    /**
     * Notification panel with three check boxes that start from the shared values and write each
     * new state back on click.
     */
    private class SettingsViewNotification extends RelativeLayout{
    	SettingsViewNotification settingsViewNotification;
    	SettingsValues values;
    	SettingsView settingsView;
    	
    	public SettingsViewNotification(Context context, final SettingsValues values, SettingsView settingsView) {
     		super(context);
    		this.values = values;
    		this.settingsView = settingsView;
    		settingsViewNotification = this;
    		
			LayoutInflater layoutInflater =
					(LayoutInflater)settingsView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			layoutInflater.inflate(R.layout.settingsviewnotification, this);   	

			final CheckBox checkNotify = (CheckBox) findViewById(R.id.settingsview_notification_notify);
			final CheckBox checkVibration = (CheckBox) findViewById(R.id.settingsview_notification_vibration);
			final CheckBox checkStartOnBoot = (CheckBox) findViewById(R.id.settingsview_notification_start_on_boot);
			
			checkNotify.setChecked(values.hasNotificationOn());
			checkVibration.setChecked(values.hasVibrationOn());
			checkStartOnBoot.setChecked(values.hasStartOnBoot());
			
			checkNotify.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// A CheckBox toggles before its click listener runs, so isChecked already
					// reports the new state.
					settingsViewNotification.values.setNotificationOn(checkNotify.isChecked());
				}
			});
			checkVibration.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					settingsViewNotification.values.setVibrationOn(checkVibration.isChecked());
				}
			});
			checkStartOnBoot.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					settingsViewNotification.values.setStartOnBoot(checkStartOnBoot.isChecked());
				}
			});
    	}
    }
    
    
    /**
     * Refresh panel: a radio group whose button positions in rButtonIds equal the refresh-interval
     * constants.
     */
    private class SettingsViewRefresh extends RelativeLayout{
    	
    	Context context;
    	SettingsValues values;
    	SettingsView settingsView;
    	SettingsViewRefresh refresh;
    	int[] rButtonIds;
    	
    	public SettingsViewRefresh(Context context, final SettingsValues values, SettingsView settingsView) {
			super(context);
			this.context = context;
			this.values = values;
			this.settingsView = settingsView;
			this.refresh = this;
			
			// Position k holds the button for interval code k, e.g. position 3 is the one-minute
			// button for ONEMINUTE.
			rButtonIds = new int[4];
			rButtonIds[0] = R.id.settingsviewrefresh_radiobutton_permanent;
			rButtonIds[1] = R.id.settingsviewrefresh_radiobutton_onesecond;
			rButtonIds[2] = R.id.settingsviewrefresh_radiobutton_fivesecond;
			rButtonIds[3] = R.id.settingsviewrefresh_radiobutton_oneminute;
			
			LayoutInflater layoutInflater =
					(LayoutInflater)settingsView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			layoutInflater.inflate(R.layout.settingsviewrefresh, this);
			
			RadioGroup rGroup = (RadioGroup) findViewById(R.id.settingsviewrefresh_radiogroup);
			// The stored code is used as the array index, so a stored 2 checks the five-second
			// button.
			rGroup.check(rButtonIds[values.getRefreshIntervall()]);
			
			RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(RadioGroup arg0, int buttonId) {
					// Reverse lookup from button id to code. When the group is cleared it reports
					// -1, which matches no entry and leaves the value unchanged.
					for(int k = 0; k < rButtonIds.length; k++){
						if(rButtonIds[k] == buttonId){
							refresh.values.setRefreshIntervall(k);
						}
					}
				}
			};
			
			rGroup.setOnCheckedChangeListener(changeListener);
    	}
    }
    
    
	/**
	 * Handles only the picker's request code with RESULT_OK; a cancelled pick leaves the settings
	 * untouched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	        switch(requestCode) { 
	        case PHOTO_PICKER_ID:
	            if(resultCode == RESULT_OK){  
	                Uri selectedImage = imageReturnedIntent.getData();     
	                // Path and flag are both set before backgroundChanged, which reads them to
	                // choose the preview.
	                settingsValues.setBackgroundResource(selectedImage.toString());
		            settingsValues.setCostumBackground(true);
		            background.backgroundChanged();
	            }
	        }
	}
	
	/**
	 * Back is swallowed, so leaving through OK is what saves and returns to MainActivity.
	 */
	@Override
	public void onBackPressed() {}
	
}

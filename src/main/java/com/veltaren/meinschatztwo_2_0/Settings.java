/*
 * Holds fixed app constants (file names, font defaults, refresh intervals) and, per instance, the
 * settings parsed from settings.dat. The Context constructor creates the data directory, then
 * reload parses the settings through Read and maps the refresh choice to milliseconds. The
 * no-argument constructor skips loading, so values stays null.
 */
package com.veltaren.meinschatztwo_2_0;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;

public class Settings {

	
	/* all settings done here by developer*/
	public static final String apacheLicense = 
			"Copyright 2013 Alex Example\n\n" + 
			 "Licensed under the Apache License, Version 2.0 (the 'License')\n" + 
			 "you may not use this file except in compliance with the License.\n" + 
			 "You may obtain a copy of the License at\n\n" + 
			"\t\thttp://www.apache.org/licenses/LICENSE-2.0\n\n" + 
			"Unless required by applicable law or agreed to in writing, software\n" + 
			"distributed under the License is distributed on an 'AS IS' BASIS,+\n" + 
			"WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" + 
			"See the License for the specific language governing permissions and limitations under the License.";
	
	public static final int stockFramesCount = 1;
	
	public static final int stockMinFontSize = 5;
	public static final int stockFontSize = 12;
	public static final int stockFontColor = Color.WHITE;
	
	public static boolean hasDebug = true;
	
	/**
	 * 12*60*60*1000 = 43,200,000 ms, or twelve hours.
	 */
	public static final int SERVICE_REFRESH_INTERVALL = 12*60*60*1000;
	/**
	 * Refresh delays in milliseconds, chosen by setRefreshTime.
	 */
	private static final int REFRESH_TIME_PERMANENT = 76;
	private static final int REFRESH_TIME_ONESECOND = 1000; 
	private static final int REFRESH_TIME_FIVESECOND = 5000;
	private static final int REFRESH_TIME_ONEMINUTE = 60000;
	
	/* file-name */
	public static String FileNameDates = "dates.dat";
	/**
	 * File names are relative; Read prepends the data path.
	 */
	public static String FileNameTermins = "termins.dat";
	public static String FileNameSettings = "settings.dat";
	public static String FileNameStockFrame = "stockframes.dat";
	/**
	 * Only whether this file opens matters, as readHasWellcomeDone shows.
	 */
	public static String FileNameWellcomeDone = "license.txt";
	
	/* basic */
	Context context;
	public SettingsValues values;
	private String appDataPath;
	private boolean wellcomeDone;
	private int refreshTimeMs;
	
	Read reader;
	
	/**
	 * context stays null, so reload would do nothing and values stays null.
	 */
	public Settings(){
		context = null;
		init();
	}
	
	public Settings(Context context){
		// init runs first to set the defaults; context must be assigned before reload, which
		// returns early without it.
		init();
		this.context = context;
		reload();
	}
	
	private void init(){
		appDataPath = Environment.getExternalStorageDirectory().toString()+"/Android/data/com.veltaren.meinschatztwo_2_0/";
		final File fSave = new File(appDataPath);
		fSave.mkdirs();
		// Default until reload reads a stored choice.
		refreshTimeMs = REFRESH_TIME_PERMANENT;
		wellcomeDone = false;
	}
	
	public static String getAppDataPath(){
		return Environment.getExternalStorageDirectory().toString()+"/Android/data/com.veltaren.meinschatztwo_2_0/";
	}
	
	public int getRefreshTimeMs(){
		return refreshTimeMs;
	}
	
	/**
	 * Re-reads the file on each call and replaces values.
	 */
	public void reload(){
		if(context != null){
			reader = new Read(context);
			values = reader.readSettings();
			setRefreshTime();
		}
	}
	
	// Maps the stored refresh-interval setting to milliseconds
	private void setRefreshTime(){
		// A stored value that matches no choice keeps the previous refreshTimeMs.
		if(values.getRefreshIntervall() == SettingsValues.PERMAMENT){
			refreshTimeMs = REFRESH_TIME_PERMANENT;
		}else if(values.getRefreshIntervall() == SettingsValues.EVERYSECOND){
			refreshTimeMs = REFRESH_TIME_ONESECOND;
		}else if(values.getRefreshIntervall() == SettingsValues.FIVESECOND){
			refreshTimeMs = REFRESH_TIME_FIVESECOND;
		}else if(values.getRefreshIntervall() == SettingsValues.ONEMINUTE){
			refreshTimeMs = REFRESH_TIME_ONEMINUTE;
		}
	}
	
	public boolean hasWellcomeDone(){
		return wellcomeDone;
	}
	
}

/*
 * Turns the app's events, settings, welcome marker and per-widget values into delimited text, one
 * file each, under the app data path. Each public writer builds a single string and passes it to
 * writeFile. writeFile replaces the whole target file and reports failure only through its return
 * value and an optional debug message. The data path is read once when the object is built, so
 * every write of one instance goes to that folder.
 */
package com.veltaren.meinschatztwo_2_0;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class Write
{
	/**
	 * Evaluated at construction, so a later change of the path in Settings does not reach an
	 * existing instance.
	 */
	private String appDataPath = Settings.getAppDataPath(); //Get the data path
	Context context;
	/* Constructor */
	public Write(Context context)
	{
		this.context = context;
	}
	
	public void writeAll(ArrayList termins)
	{
		
	}
	
	public void writeTermins(ArrayList termins)
	{
		
	}
	
	/* Writes all the Dates and save it    		*/
	public void writeDates(ArrayList<EventStock> dates)
	{
		// Each event becomes title<d>d0;d1;d2<d>t0;t1<d>alarm<d>type<d><next>, e.g. title "Party",
		// date {5,6,7}, time {8,30}, alarm on, type 2 gives
		// "Party<d>5;6;7<d>8;30<d>1<d>2<d><next>". An empty list writes an empty string and so
		// empties the file.
		String daten = "";
		
		/* This for loop moves through the arrayList and writes each	*/
		/* date like { String,3Int,2Int,Int,Int }, separated by <d>,	*/
		/* at last it writes the file (writeFile).						*/
		for(EventStock date : dates) //Go through the arrayList
		{
			daten += date.getTitle() + "<d>"; //Appende the date title
			//1 AUsgabe: Title
			daten += date.getDate()[0] + ";" + date.getDate()[1] + ";" + date.getDate()[2] + "<d>";
			//2 AUsgabe: dates
			daten += date.getTime()[0] + ";" + date.getTime()[1] + "<d>";
			//3 AUsgabe: time
			daten += BoolTools.boolToInt(date.alarm.hasAlarmOn()) + "<d>";
			//4 AUsgabe: alarmON/off
			daten += date.getEventType(); 
			//5 AUsgabe: EventType
			//<next> bedeutet: "neuer Eintrag fängt an"!
			daten += "<d><next>";
		}
		writeFile(Settings.FileNameDates,daten);
	}/*END of writeDates */
	
	public void writeSettings(SettingsValues settings)
	{
		// Items are separated by "<item>" and fields by ";". Each item starts with its
		// SettingsValues tag, and the string also ends with "<item>", so a reader splitting on
		// "<item>" must allow for a trailing empty piece.
		String settingsString = "";
		
		settingsString += SettingsValues.SETTINGS_ITEM_FONT + ";";
		settingsString += settings.getFontSize() + ";";
		settingsString += settings.getFontColor() + ";";
		
		settingsString += "<item>";
		settingsString += SettingsValues.SETTINGS_ITEM_BACKGROUND + ";";
		// Boolean options are stored as their SettingsValues constant when set and as "0"
		// otherwise.
		if(settings.hasCostumBachground)settingsString += SettingsValues.COSTUMBACKGROUND; else settingsString += "0";
		settingsString += ";";
		settingsString += settings.getBackgroundResourcePath()+";";
		if(settings.ifStretch)settingsString += SettingsValues.IMAGE_STRECHED; else settingsString += "0";
		settingsString += ";";
	
		settingsString += "<item>";
		settingsString += SettingsValues.SETTINGS_ITEM_NOTIFICATION + ";";
		if (settings.hasStartOnBoot()) settingsString += SettingsValues.START_ON_BOOT_ON; else settingsString += SettingsValues.START_ON_BOOT_OFF;
		settingsString += ";";
		if(settings.hasNotificationOn()) settingsString += SettingsValues.NOTIFICATION_ON; else settingsString += SettingsValues.NOTIFICATION_OFF;
		settingsString += ";";
		if(settings.hasVibrationOn()) settingsString += SettingsValues.VIBRATION_ON; else settingsString += SettingsValues.VIBRATION_OFF;
		settingsString += ";";
		
		settingsString += "<item>";
		settingsString += SettingsValues.SETTINGS_ITEM_REFRESH + ";";
		settingsString += settings.getRefreshIntervall();
		settingsString += ";";		
		settingsString += "<item>";
		
		writeFile(Settings.FileNameSettings ,settingsString);
	}
	
	public void writeWellcomeDone()
	{
		// The content is a fixed license notice that does not depend on any app state.
		writeFile(Settings.FileNameWellcomeDone ,"Copyright 2013 Alex Example\n\nLicensed under the Apache License, Version 2.0 (the 'License')"
				+"\nyou may not use this file except in compliance with the License.\n"
				+ "You may obtain a copy of the License at\n\n\t\thttp://www.apache.org/licenses/LICENSE-2.0\n\n"
				+ "Unless required by applicable law or agreed to in writing, software\n"
				+ "distributed under the License is distributed on an 'AS IS' BASIS,+"
				+ "\nWITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied."
				+ "\nSee the License for the specific language governing permissions and limitations under the License.");
	}
	public void writeWidgetSettings(int widgetID,WidgetValues values)
	{
		
		String settings = "";
		settings += values.getEventTitle() + ";";
		settings += String.valueOf(values.getDataShown())+";";
		// The file name is the widget id plus ".id", e.g. widget 42 with title "Party" and shown
		// value 3 writes "Party;3;" to "42.id".
		writeFile(widgetID + ".id",settings);
		//Eventtitle;InfoShown; ==> String und int!			
	}
	
	/* Method writes the hole write text to a file	                    */
	/* (see more in Settings.java)										*/
	private boolean writeFile(String filePathAndName,String datas)
	{
		BufferedWriter writer = null;
		try
		{
			// FileWriter opened without the append flag truncates the file, so each call replaces
			// the previous contents entirely.
			writer = new BufferedWriter(new FileWriter(appDataPath+filePathAndName));
			writer.write(datas);
			writer.close();
			return true;
		}
		catch(Exception x)
		{
			// Releases the file handle after a failed write. Errors from close are ignored so the
			// original exception decides the outcome.
			try { if(writer != null) writer.close(); } catch(Exception e) { }
			// Failures are shown to the user only when debugging is on; otherwise the sole signal
			// is the false return.
			if(Settings.hasDebug)new Message("Warning", x.toString(), context);
			return false;
		}
	} 
}

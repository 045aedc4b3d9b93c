/*
 * Loads the app's text files from the directory given by Settings.getAppDataPath and parses them
 * into objects. readFile returns only the first line of a file, or null when the file can't be
 * opened. Each parser splits that line on markers: "<next>" between records and "<d>" between
 * event fields, "<item>" and ";" for settings, and ";" for frame and widget files. The constructor
 * creates the directory, and every call reads the file afresh.
 */
package com.veltaren.meinschatztwo_2_0;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public class Read {

	/**
	 * Field positions inside one "<d>"-separated event record: title, date as day;month;year, time
	 * as hour;minute, alarm as an int, then type.
	 */
	public static final int D_TITLE = 0;
	public static final int D_DATE = 1;
	public static final int D_TIME = 2;
	public static final int D_ALARM = 3;
	public static final int D_TYPE = 4;
	
	/**
	 * Resolved once, when the object is created.
	 */
	private String appDataPath = Settings.getAppDataPath();
	Context context;
	
	public Read(Context context){
		this.context = context;
		final File fSave = new File(appDataPath);
		fSave.mkdirs();
	}
	
	public ArrayList readAll(){
		return null;
	}
	
	/**
	 * Each "<next>" record is "type;state", where type matches a StockFrame type number and state
	 * matches DISABLED or ENABLED, ignoring case.
	 */
	public ArrayList<StockFrame> readStockFrames(){
		ArrayList<StockFrame> frames = new ArrayList<StockFrame>();
		String fileString = readFile(Settings.FileNameStockFrame);
		if(fileString != null){
			String[] fileStrings = fileString.split("<next>");
			for(int i=0; i<fileStrings.length; i++){
				StockFrame eTemp = null;
				String[] tempStrings = fileStrings[i].split(";"); // frame-values
				// An empty file reads as the text "null", which has no enabled value.
				if(tempStrings.length < 2) continue;
				if(tempStrings[0].equalsIgnoreCase(Integer.toString(StockFrame.TYPE_WEDDINGDAYS))) {
					eTemp = new StockFrame(StockFrame.TYPE_WEDDINGDAYS);
				}else if(tempStrings[0].equalsIgnoreCase(Integer.toString(StockFrame.TYPE_TERMIN))){
					eTemp = new StockFrame(StockFrame.TYPE_TERMIN);
				}
				
				if(tempStrings[1].equalsIgnoreCase(StockFrame.DISABLED)){
					eTemp.setEnabled(false);
				}else if(tempStrings[1].equalsIgnoreCase(StockFrame.ENABLED)){
					eTemp.setEnabled(true);
				}
				
				if(eTemp != null)frames.add(eTemp);
			}
			
			return frames;
		}
		return frames;
	}
	
	public ArrayList readTermins(){
		return null;
	}
	
	/**
	 * Fields are set only for the positions present, so a record with just a title keeps
	 * EventStock's defaults for date, time, alarm and type.
	 */
	public ArrayList<EventStock> readDates(){
		ArrayList<EventStock> dates = new ArrayList<EventStock>();
		String fileString = readFile(Settings.FileNameDates);
		try{
			if(fileString!= null){
				String[] fileStrings = fileString.split("<next>");
				for(int i=0; i<fileStrings.length; i++){
					EventStock eTemp = new EventStock();
					
					String[] tempStrings = fileStrings[i].split("<d>"); // Date
					for(int z=0; z<tempStrings.length; z++){
						if(z == D_TITLE){
							eTemp.setTitle(tempStrings[z]);
						}else if(z == D_DATE){
							String[] tempStringDatum = tempStrings[z].split(";");
							int[] date = { Integer.valueOf(tempStringDatum[0]), Integer.valueOf(tempStringDatum[1]), Integer.valueOf(tempStringDatum[2])};
							eTemp.setDate(date);
						}else if(z == D_TIME){
							String[] tempStringDatum = tempStrings[z].split(";");
							int[] time = { Integer.valueOf(tempStringDatum[0]), Integer.valueOf(tempStringDatum[1])};
							eTemp.setTime(time);
						}else if(z == D_ALARM){
							eTemp.alarm.setAlarmOn(BoolTools.intToBool(Integer.valueOf(tempStrings[z])));
						}else if(z == D_TYPE){
							eTemp.setEventType(Integer.valueOf(tempStrings[z]));
						}
					}
					dates.add(eTemp);
					}
				return dates;
			}
		}catch(Exception e){
			String backTrace = "";
			for(int i=0; i<e.getStackTrace().length; i++){
				backTrace = backTrace + e.getStackTrace()[i]+"\n";
			}
			new Message(
					"Error!",
					e.toString()+"\n\n"+backTrace+"\n\n"+fileString+"\n"+fileString.split("<next>")[0],
					context);
		}
		return dates;
	}
	
	public SettingsValues readSettings(){
		// <item>0;0;0<item>1;0;0;0<item>2;0<item>3;0;0;0<item>
		String fileString = readFile(Settings.FileNameSettings);
		SettingsValues values = new SettingsValues();
		if(fileString != null){
			// The first value of each item selects which setting its following values fill.
			String[] itemStrings = fileString.split("<item>");
			for(int i=0; i<itemStrings.length; i++){
				String[] valuesStrings = itemStrings[i].split(";");
				// Items without a numeric id, such as the empty one before a leading "<item>" or
				// the text "null" of an empty file, carry no setting.
				if(!valuesStrings[0].matches("\\d+")) continue;
				for(int z=0; z<valuesStrings.length; z++){
					if(Integer.valueOf(valuesStrings[0]) == SettingsValues.SETTINGS_ITEM_FONT){
						values.setFontSize(valuesStrings[1]);
						values.setFontColor(valuesStrings[2]);
					}else if(Integer.valueOf(valuesStrings[0]) == SettingsValues.SETTINGS_ITEM_BACKGROUND){
						values.setCostumBackground(valuesStrings[1]);
						values.setBackgroundResource(valuesStrings[2]);
						values.setImageStreched(valuesStrings[3]);
					}else if(Integer.valueOf(valuesStrings[0]) == SettingsValues.SETTINGS_ITEM_NOTIFICATION){
						values.setStartOnBoot(valuesStrings[1]);
						values.setNotificationOn(valuesStrings[2]);
						values.setVibrationOn(valuesStrings[3]);
					}else if(Integer.valueOf(valuesStrings[0]) == SettingsValues.SETTINGS_ITEM_REFRESH){
						values.setRefreshIntervall(valuesStrings[1]);
					}
				}
			}
			return values;
		}
		return values;
	}

	/**
	 * True whenever the file can be opened, whatever it contains.
	 */
	public boolean readHasWellcomeDone(){
		String done = readFile(Settings.FileNameWellcomeDone);
		if(done != null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Reads "<widgetID>.id", holding title;dataShown. If the second value can't be parsed, it is
	 * logged and the default is kept.
	 */
	public WidgetValues readWidgetSettings(int widgetID){
		WidgetValues values = new WidgetValues(widgetID);
		String name = String.valueOf(widgetID)+".id";
		String rawFile = readFile(name);
		
		if(rawFile != null){
			String[] fileparts = rawFile.split(";");
			values.setEventTitle(fileparts[0]);
			try{
				values.setDataShown(Integer.valueOf(fileparts[1]));
			}catch(Exception e){
				Log.e("Widget", "Error while reading widget's data shown Integer: "+e.toString());
			}
		}
		return values;
	}
	
	/**
	 * Returns only the first line. It returns null if opening fails, and the text "null" for an
	 * empty file, because String.valueOf turns the null from readLine into that word.
	 */
	public String readFile(String file) {
		BufferedReader bis = null;
		String datas = null;
		try { 
			bis = new BufferedReader(new FileReader(appDataPath+file));
			datas = String.valueOf(bis.readLine());
		} catch (Exception e) {
		}
		
		try {
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
	
}

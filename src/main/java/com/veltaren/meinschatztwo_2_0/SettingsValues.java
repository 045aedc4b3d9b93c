/*
 * Holds the user's display and notification settings in memory, starting from Settings' stock font
 * values, a permanent refresh interval and all three switches on. Most settings have a typed
 * setter and a String setter. The String setters parse an integer. The refresh setter stores it as
 * is, while the others map it to a boolean through the class constants. A String that fails to
 * parse leaves the field unchanged, and only the two font setters log that failure.
 */
package com.veltaren.meinschatztwo_2_0;

import android.util.Log;

public class SettingsValues {
	
	private int fontColor = Settings.stockFontColor;
	private int fontSize = Settings.stockFontSize;
	/**
	 * Index 0..3 matching PERMAMENT, EVERYSECOND, FIVESECOND and ONEMINUTE; SettingsView uses it
	 * directly as an index into a four-entry array, so it must stay in that range.
	 */
	private int refreshIntervall = PERMAMENT;
	String path = "none";
	boolean hasCostumBachground = false;
	private int rotationDegrees = 0;
	boolean ifStretch = false;
	private boolean notificationOn = true;
	private boolean vibrationOn = true;
	private boolean startOnBoot = true;
	
	final public static int SETTINGS_ITEM_FONT = 0;
	final public static int SETTINGS_ITEM_BACKGROUND = 1;
	final public static int SETTINGS_ITEM_REFRESH = 2;
	final public static int SETTINGS_ITEM_NOTIFICATION = 3;
	/**
	 * Code 2, not 1, marks a stretched image, so setImageStreched("1") yields false.
	 */
	final public static int IMAGE_STRECHED = 2;
	final public static int EVERYSECOND = 1;
	final public static int FIVESECOND = 2;
	final public static int ONEMINUTE = 3;
	final public static int PERMAMENT = 0;
	final public static int COSTUMBACKGROUND = 1;
	final public static int NOTIFICATION_OFF = 0;
	final public static int NOTIFICATION_ON = 1;
	final public static int VIBRATION_ON = 1;
	final public static int VIBRATION_OFF = 0;
	final public static int START_ON_BOOT_OFF = 0;
	final public static int START_ON_BOOT_ON = 1;
	
	public SettingsValues(){
	}
	
	public void setFontSize(int value){
		fontSize = value;
	}
	
	public void setFontSize(String strValue){
		try{
			// Integer.valueOf throws NumberFormatException on null or non-numeric text, which the
			// catch turns into a log entry with the old size kept.
			fontSize = Integer.valueOf(strValue);
		}catch(Exception ex){
			Log.e("fontSize", ex.toString());
		}
	}
	
	public void setFontColor(int color){
		fontColor = color;
	}
	
	public void setFontColor(String strValue){
		try{
			fontColor = Integer.valueOf(strValue);
		}catch(Exception ex){
			Log.e("fontColor", ex.toString());
		}
	}
	
	public int getFontColor(){
		return fontColor;
	}
	
	public int getFontSize(){
		return fontSize;
	}
	
	public void setRefreshIntervall(String strValue){
		try {
	        // The parsed number is stored unmapped and unchecked, unlike the boolean setters
	        // below.
	        refreshIntervall = Integer.valueOf(strValue);
	    } catch (Exception ex) {	
	    }
	}
	
	public void setRefreshIntervall(int refreshIntervall){
		this.refreshIntervall = refreshIntervall;
	}
	
	public int getRefreshIntervall(){
		return refreshIntervall;
	}
	
	public void setCostumBackground(String strValue){
		try {
			int newValue = Integer.valueOf(strValue);
			// Only exactly COSTUMBACKGROUND (1) sets true: "0" or "5" give false, and "abc" leaves
			// the flag as it was.
			if(newValue == COSTUMBACKGROUND){
				hasCostumBachground = true;
			}else{
				hasCostumBachground = false;
			}
	    } catch (Exception ex) {
	    	
	    }
	}
	
	public void setCostumBackground(boolean value){
		hasCostumBachground = value;
	}
	
	public void setBackgroundResource(String path){
		this.path = path;
	}
	
	public void setImageStreched(boolean value){
		ifStretch = value;
	}
	
	public void setImageStreched(String strValue){
		try {
			int newValue = Integer.valueOf(strValue);
			if(newValue == IMAGE_STRECHED){
				ifStretch = true;
			}else{
				ifStretch = false;
			}
	    } catch (Exception ex) {
	    	
	    }
	}
	
	public boolean hasCostumBackground(){
		return hasCostumBachground;
	}
	
	public String getBackgroundResourcePath(){
		return path;
	}
	
	public void setNotificationOn(String value){
		try{
			// The Integer result is unboxed for the comparison, so == compares values here, not
			// objects.
			if(Integer.valueOf(value) == NOTIFICATION_ON){
				notificationOn = true;
			}else{
				notificationOn = false;	
			}
		}catch(Exception ex){
			
		}
	}
	
	public void setNotificationOn(boolean value){
		notificationOn = value;
	}
	
	public boolean hasNotificationOn(){
		return notificationOn;
	}
	
	public void setVibrationOn(String value){
		try{
			if(Integer.valueOf(value) == VIBRATION_ON){
				vibrationOn = true;
			}else{
				vibrationOn = false;	
			}
		}catch(Exception ex){
			
		}
	}
	
	public void setVibrationOn(boolean value){
		vibrationOn = value;
	}
	
	public boolean hasVibrationOn(){
		return vibrationOn;
	}
	
	public void setStartOnBoot(String value){
		try{
			if(Integer.valueOf(value) == START_ON_BOOT_ON){
				startOnBoot = true;
			}else{
				startOnBoot = false;	
			}
		}catch(Exception ex){
			
		}
	}
	
	public void setStartOnBoot(boolean value){
		startOnBoot = value;
	}
	
	public boolean hasStartOnBoot(){
		return startOnBoot;
	}
}

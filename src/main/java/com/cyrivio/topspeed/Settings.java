/*
 * Holds settings and unlock state as static fields and saves them to the local file settings.txt
 * as six comma-separated fields: bike unlock flags, then the music, sound and mute flags, then a
 * date, then offer flags. Flags are written as 1 or 0, and the two lists are separated by spaces.
 * load reads the file back or, on first run, writes the defaults, and newDay compares today's date
 * with the stored one.
 */
package com.cyrivio.topspeed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.sql.Date;

public class Settings {

	public static boolean firstRun = false;
	
	public static boolean sfxEnabled = true;
	public static boolean musicEnabled = true;
	public static float musicVolume = 0.5f;
	//One row of stats per bike
	public static float[][] bikeStats = {
		{0.5f,0.5f,0.6f,2},		//SCOOTER
		{0.6f,0.7f,0.6f,3},		//DIRT BIKE
		{0.8f,0.7f,0.7f,4},		//INDIAN
		{0.9f,0.8f,0.8f,5},		//HARLEY
		{1f,1f,1f,6}			//DUCATI
		
	};
	
	public static boolean mute = false;
	public static String lastDate;
	
	public static boolean[] bikesUnlocked = {true,false,false,false,false};
	public static boolean[] offersAcepted = new boolean[3];
	
	public static String settingsFilename = "settings.txt";
	
	public static void load(){
		// With no file, the defaults are written at once, so a later load finds one.
		if(!Gdx.files.local(settingsFilename).exists()){
			firstRun = true;
			System.out.println("CREATING SETTINGS FILE");
			saveSettingsFile();
		} else {
			System.out.println("LOADING SETTINGS FILE");
			FileHandle handle = Gdx.files.local(settingsFilename);
			String str = handle.readString();
			// A file with fewer than six fields, or with a non-numeric flag, makes load throw.
			String[] dataSplit = str.split(",");
			setBikesUnlocked(dataSplit[0]);	
			setAudioSettings(dataSplit[1], dataSplit[2], dataSplit[3]);
			setDate(dataSplit[4]);
			setOffers(dataSplit[5]);
		}
	}
	
	public static void saveSettingsFile(){
		FileHandle handle = Gdx.files.local(settingsFilename);
		String saveData = "";
		
		for(int i=0; i<bikesUnlocked.length; i++){
			saveData += bikesUnlocked[i] ? 1 : 0;
			// Each flag is followed by a space; split drops the trailing empty string when the
			// field is read back.
			saveData += " ";
		}
		saveData += ",";
		saveData += musicEnabled ? 1 : 0;
		saveData += ",";
		saveData += sfxEnabled ? 1 : 0;
		saveData += ",";
		saveData += mute ? 1 : 0;
		saveData += ",";
		// java.sql.Date prints only the year, month and day, and the value saved is always
		// today's, not lastDate.
		saveData += new Date(System.currentTimeMillis());
		saveData += ",";
		for(int i=0; i<3; i++){
			saveData += offersAcepted[i] ? 1 : 0;
			saveData += " ";
		}
		handle.writeString(saveData, false);
	}
	
	private static void setBikesUnlocked(String data){
		String[] bikeString = data.split(" ");
		for(int i=0; i<bikesUnlocked.length; i++){
			bikesUnlocked[i] = Integer.parseInt(bikeString[i]) == 1;
		}
	}
	
	private static void setDate(String date){
		lastDate = date;
	}
	
	private static void setAudioSettings(String music, String sound, String mutePref){
		// Parsed as a float, so both 1 and 1.0 read as enabled.
		musicEnabled = (int)Float.parseFloat(music) == 1;
		sfxEnabled = (int)Float.parseFloat(sound) == 1;
		mute = Integer.parseInt(mutePref) == 1;
	}
	
	private static void setOffers(String data){
		String[] offersString = data.split(" ");
		for(int i=0; i<3; i++){
			offersAcepted[i] = Integer.parseInt(offersString[i]) == 1;
		}
	}

	public static boolean newDay() {
		String now = "";
		now += new Date(System.currentTimeMillis());
		// On first run lastDate is null, so equalsIgnoreCase returns false and the method reports
		// a new day.
		if(!now.equalsIgnoreCase(lastDate)){
			lastDate = now;
			return true;
		} else{
			return false;
		}
	}
}

/*
 * Keeps the coin count as static state and saves it as a decimal string in a local file; load
 * writes the current count if the file is absent, else reads it.
 */
package com.cyrivio.topspeed.purse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class Purse {
	public static int numCoins = 0;
	
	static String filename = "purse.txt";
	
	public static void addCoins(int coins) {
		numCoins += coins;
	}
	
	public static boolean debit(int coins) {
		if(coins <= numCoins) {
			numCoins -= coins;
			return true;
		}
		
		return false;
	}
	
	public static boolean hasFunds(int funds) {
		return numCoins >= funds;
	}
	
	public static void save() {
		FileHandle fh;
		
		fh = Gdx.files.local(filename);
		
		fh.writeString("" + numCoins, false);
	}

	public static void load() {
		FileHandle fh;
	
		fh = Gdx.files.local(filename);
		
		if(!fh.exists()) {
			save();
		} else {
			loadCoins();
		}
	}
	
	private static void loadCoins() {
		FileHandle fh;
		
		fh = Gdx.files.local(filename);
		// Integer.parseInt throws NumberFormatException unless the file holds a plain integer.
		numCoins = Integer.parseInt(fh.readString());
	}
}

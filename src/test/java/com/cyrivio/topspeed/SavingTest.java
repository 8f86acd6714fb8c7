/*
 * Checks that settings, high scores and coins survive leaving the app and a later start, and that
 * pausing writes the three save files to disk. Two further tests exercise Purse.debit and
 * HighScores.addScore directly.
 */
package com.cyrivio.topspeed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrivio.topspeed.menu.HighScores;
import com.cyrivio.topspeed.purse.Purse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 15 and the rules it rests on: leaving the app saves settings, scores and coins; the next start loads them.
@RunWith(RobolectricTestRunner.class)
public class SavingTest {

	@Test
	public void leavingSavesAndNextStartLoadsBikesOffersScoresAndCoins() {
		// The seed unlocks only bike 0, accepts no offers, holds scores 9 down to 0 and has no
		// coins.
		File data = Rides.data("1 0 0 0 0", "0 0 0", "9,8,7,6,5,4,3,2,1,0,", 0);
		Phone phone = Phone.start(data);
		phone.waitFor("MainMenuScreen", 30);
		phone.call(() -> {
			Settings.bikesUnlocked[3] = true;
			Settings.offersAcepted[2] = true;
			Settings.musicEnabled = false;
			HighScores.addScore(50);
			return Purse.numCoins = 321;
		});
		phone.exit();

		// Static fields outlive a start in the same JVM, so they are reset here; the assertions
		// below can then pass only if the second start reads them back from the files.
		Settings.bikesUnlocked[3] = Settings.offersAcepted[2] = false;
		Settings.musicEnabled = true;
		HighScores.highScores = new int[10];
		Purse.numCoins = 0;
		phone = Phone.start(data);
		phone.waitFor("MainMenuScreen", 30);
		assertArrayEquals(new boolean[] {true, false, false, true, false}, Settings.bikesUnlocked);
		assertArrayEquals(new boolean[] {false, false, true}, Settings.offersAcepted);
		assertFalse(Settings.musicEnabled);
		// Adding 50 put it at the top and pushed the lowest score, 0, off the end of the ten.
		assertArrayEquals(new int[] {50, 9, 8, 7, 6, 5, 4, 3, 2, 1}, HighScores.highScores);
		assertEquals(321, Purse.numCoins);
		phone.exit();
	}

	@Test
	public void pausingSavesForTheSystemMayEndThePausedApp() throws Exception {
		Phone phone = Phone.start(Rides.data("1 0 0 0 0", "0 0 0", "9,8,7,6,5,4,3,2,1,0,", 0));
		phone.waitFor("MainMenuScreen", 30);
		phone.call(() -> {
			Settings.bikesUnlocked[2] = true;
			HighScores.addScore(50);
			Purse.numCoins = 123;
			// pause runs inside the call on the render thread, so the files are written before
			// call returns and can be read at once.
			phone.game().pause();
			return null;
		});
		// The third flag, bike 2, now reads 1.
		assertTrue(read(phone, "settings.txt").startsWith("1 0 1 0 0"));
		assertTrue(read(phone, "highscores.txt").startsWith("50,9,"));
		assertEquals("123", read(phone, "purse.txt").trim());
		phone.exit();
	}

	static String read(Phone phone, String name) throws Exception {
		return Files.readString(new File(phone.filesDir(), name).toPath());
	}

	@Test
	public void purseRefusesAnOverdraft() {
		Purse.numCoins = 100;
		assertFalse(Purse.debit(101));
		// A refused debit leaves the balance untouched.
		assertEquals(100, Purse.numCoins);
		assertTrue(Purse.debit(100));
		assertEquals(0, Purse.numCoins);
	}

	@Test
	public void aScoreReplacesTheLowestAndKeepsTheTableInOrder() {
		HighScores.highScores = new int[] {90, 80, 70, 60, 50, 40, 30, 20, 10, 5};
		// A score equal to the lowest entry does not enter the table.
		assertFalse(HighScores.addScore(5));
		assertEquals(-1, HighScores.newHighScore);
		assertTrue(HighScores.addScore(55));
		assertEquals(55, HighScores.newHighScore);
		assertArrayEquals(new int[] {90, 80, 70, 60, 55, 50, 40, 30, 20, 10}, HighScores.highScores);
	}
}

/*
 * Drives the real app through a Phone to check the main menu's buttons, the high-score list, the
 * once-a-day coin bonus and the more-games store links. Each test starts its own Phone from a data
 * folder and waits for screens by their simple class names. Most tests seed that folder with
 * settings dated today so the daily screen is skipped. The daily-bonus test instead starts on an
 * empty folder, then restarts on the folder Phone.exit copied back, to show the saved date blocks
 * a second bonus.
 */
package com.cyrivio.topspeed.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.menu.HighScores;
import com.cyrivio.topspeed.purse.Purse;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Jobs 2, 12, 13 and 14: the main menu, the high scores, the daily bonus and the more-games screen.
// Buttons are tapped at pixel (x, 800 - y) of their GUI position.
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	/**
	 * The store pages the three offers of the more-games screen must open, in the order they are
	 * tapped.
	 */
	static final String[] OFFERS = { "https://play.google.com/store/apps/details?id=com.example.offers.first",
			"https://play.google.com/store/apps/details?id=com.example.offers.second",
			"https://play.google.com/store/apps/details?id=com.example.offers.third" };

	/** A data dir whose settings were saved today, so no daily bonus comes first. */
	static File savedToday() throws Exception {
		File data = Files.createTempDirectory("phone").toFile();
		// The date field is java.sql.Date's yyyy-mm-dd form of today; the other fields are fixed.
		Files.writeString(new File(data, "settings.txt").toPath(), "1 0 0 0 0 ,1,1,0," + new Date(System.currentTimeMillis()) + ",0 0 0 ");
		return data;
	}

	/**
	 * Polls c on the render thread every 0.25 s and returns true at the first hit. For 12 s that
	 * is up to 48 polls plus one last check after the loop, whose result is returned.
	 */
	static boolean within(Phone phone, float seconds, Callable<Boolean> c) {
		for (float t = 0; t < seconds; t += 0.25f) {
			if (phone.call(c)) return true;
			phone.waitSeconds(0.25f);
		}
		return phone.call(c);
	}

	// Job 2
	@Test
	public void menuRidesBehindItsButtonsToMoreGamesScoresAndSelection() throws Exception {
		Phone phone = Phone.start(savedToday());
		phone.waitFor("MainMenuScreen", 30);
		MainMenuScreen menu = phone.game().mainMenuScreen;
		// The menu's background ride is a live simulation, so its rider leaving x = 0 shows it
		// runs.
		assertTrue("the demo rider spawns and steers to a coin", within(phone, 12, () -> menu.sim.m.pos.x != 0));

		phone.tap(400, 736);
		phone.waitFor("MoreGamesScreen", 3);
		phone.tap(48, 60);
		phone.waitFor("MainMenuScreen", 3);
		phone.tap(240, 640);
		phone.waitFor("HighScoreScreen", 3);
		phone.tap(32, 32);
		phone.waitFor("MainMenuScreen", 3);
		phone.tap(240, 500);
		phone.waitFor("VehicleSelcectionScreen", 3);
		phone.exit();
	}

	// Job 13
	@Test
	public void firstStartOfTheDayPaysTheDailyBonusOnce() throws Exception {
		// A new process on fresh data: no date and no coins yet.
		Settings.lastDate = null;
		Purse.numCoins = 0;
		// An empty folder has no settings file, so the daily screen comes before the menu.
		File data = Files.createTempDirectory("phone").toFile();
		Phone phone = Phone.start(data);
		phone.waitFor("DailyScreen", 30);
		assertTrue("the fountain pays 100 coins", within(phone, 15, () -> Purse.numCoins == 100));
		// Checking again half a second later shows the fountain stops at 100 and pays once.
		phone.waitSeconds(0.5f);
		assertEquals(100, (int) phone.call(() -> Purse.numCoins));

		phone.tap(240, 440);
		phone.waitSeconds(0.3f);
		phone.tap(240, 440);
		phone.tap(240, 280);
		phone.waitFor("MainMenuScreen", 3);
		// Of the taps above, only one opens a page: the app's own store page.
		assertEquals(Arrays.asList("https://play.google.com/store/apps/details?id=com.cyrivio.topspeed"), phone.urls());
		phone.exit();

		// lastDate is static and survives in this JVM, so it is cleared to make the second start
		// read the date saved by exit.
		Settings.lastDate = null;
		Phone again = Phone.start(data);
		again.waitFor("MainMenuScreen", 30);
		again.waitSeconds(1);
		assertTrue("same day: no daily bonus", again.call(() -> again.game().getScreen() instanceof MainMenuScreen));
		again.exit();
	}

	// Job 12
	@Test
	public void highScoresListTheSavedScoresAndGoBack() throws Exception {
		File data = savedToday();
		Files.writeString(new File(data, "highscores.txt").toPath(), "900,800,700,600,500,400,300,200,100,50,");
		Phone phone = Phone.start(data);
		phone.waitFor("MainMenuScreen", 30);
		phone.tap(240, 640);
		phone.waitFor("HighScoreScreen", 3);
		// The clone is a copy taken on the render thread, compared after the call returns.
		assertArrayEquals(new int[] { 900, 800, 700, 600, 500, 400, 300, 200, 100, 50 }, phone.call(() -> HighScores.highScores.clone()));
		phone.tap(32, 32);
		phone.waitFor("MainMenuScreen", 3);
		phone.exit();
	}

	// Job 14
	@Test
	public void moreGamesOpenTheirStorePagesAndExitBack() throws Exception {
		Phone phone = Phone.start(savedToday());
		phone.waitFor("MainMenuScreen", 30);
		phone.tap(400, 736);
		phone.waitFor("MoreGamesScreen", 3);
		phone.tap(240, 240);
		phone.tap(240, 420);
		phone.tap(240, 600);
		phone.tap(48, 60);
		phone.waitFor("MainMenuScreen", 3);
		assertEquals(Arrays.asList(OFFERS), phone.urls());
		phone.exit();
	}
}

package com.cyrivio.topspeed.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.purse.Purse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Jobs 3, 4 and 5: the vehicle selection, the bike shop and the offers, reached from the main menu.
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
	Phone phone;
	VehicleSelcectionScreen select;

	void toSelection(int coins, String offers) {
		phone = Phone.start(Rides.data("1 0 0 0 0", offers, "0,0,0,0,0,0,0,0,0,0,", coins));
		phone.waitFor("MainMenuScreen", 30);
		phone.tap(240, 500);
		phone.waitFor("VehicleSelcectionScreen", 5);
		select = phone.game().selectScreen;
	}

	@After
	public void exit() {
		phone.exit();
	}

	// Job 3: Play leads here with an interstitial, the arrows browse the five bikes, back returns to the menu.
	@Test
	public void playShowsAdArrowsBrowseBackReturns() {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true));
		try {
			toSelection(0, "0 0 0");
			phone.waitSeconds(0.2f);
		} finally {
			System.setOut(out);
		}
		assertTrue(seen.toString().contains("Chartboost stand-in: interstitial"));
		for (int i = 0; i < 5; i++) phone.tap(416, 100);
		assertEquals(4, (int) phone.call(() -> select.selector.getSelected()));
		phone.tap(64, 100);
		assertEquals(3, (int) phone.call(() -> select.selector.getSelected()));
		phone.tap(64, 600);
		phone.waitFor("MainMenuScreen", 3);
	}

	// Job 4: a locked bike is bought only with enough coins; cancel closes; Play on a locked bike starts nothing.
	@Test
	public void lockedBikeIsBoughtOnlyWithEnoughCoins() {
		toSelection(600, "0 0 0");
		phone.tap(416, 100);
		phone.tap(350, 600);
		phone.waitSeconds(0.5f);
		assertTrue(phone.call(() -> phone.game().getScreen() == select));
		openPrompt();
		phone.tap(340, 400);
		assertFalse(Settings.bikesUnlocked[1]);
		assertEquals(600, Purse.numCoins);
		openPrompt();
		phone.tap(140, 400);
		phone.waitSeconds(0.3f);
		assertFalse(phone.call(() -> select.purchaseHandler.isActive()));
		phone.call(() -> Purse.numCoins = 1500);
		openPrompt();
		phone.tap(340, 400);
		assertTrue(Settings.bikesUnlocked[1]);
		assertEquals(500, Purse.numCoins);
	}

	void openPrompt() {
		phone.tap(240, 100);
		phone.waitSeconds(0.3f);
		assertTrue(phone.call(() -> select.purchaseHandler.isActive()));
	}

	// Job 5: FREE leads to the offers; an offer opens its store page and pays once; exit returns.
	@Test
	public void offerOpensStorePageAndPaysOnce() {
		toSelection(0, "0 1 1");
		phone.tap(100, 230);
		phone.waitFor("OfferScreen", 3);
		phone.tap(128, 290);
		phone.tap(128, 290);
		phone.waitSeconds(0.3f);
		assertEquals(2, phone.urls().size());
		assertTrue(Settings.offersAcepted[0]);
		assertEquals(500, Purse.numCoins);
		phone.tap(48, 60);
		phone.waitFor("VehicleSelcectionScreen", 3);
	}
}

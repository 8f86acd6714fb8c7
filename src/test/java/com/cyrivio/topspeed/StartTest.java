/*
 * Starts with an empty data folder and checks three things: the first start writes all three save
 * files, leaving releases the HUD texture and saves the purse, and the next start loads the saved
 * coin count.
 */
package com.cyrivio.topspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.cyrivio.topspeed.purse.Purse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** A fresh start loads to the main menu and writes the three save files; the next start reads them. */
	@Test
	public void startReachesMenuAndNextStartLoadsSavedFiles() throws Exception {
		File data = Files.createTempDirectory("phone").toFile();
		Phone phone = Phone.start(data);
		phone.waitFor("MainMenuScreen", 30);
		for (String name : new String[] {"settings.txt", "highscores.txt", "purse.txt"}) {
			assertTrue(name, new File(phone.filesDir(), name).isFile());
		}
		phone.call(() -> Purse.numCoins += 1000);
		Texture hud = phone.call(() -> Assets.hudTex);
		phone.exit();
		// After exit the texture handle reads 0.
		assertEquals("leaving releases the textures", 0, hud.getTextureObjectHandle());
		int saved = Integer.parseInt(Files.readString(new File(data, "purse.txt").toPath()));
		// Checked as at least 1000, since the purse may already hold coins from the first start.
		assertTrue(saved >= 1000);

		// Cleared so the equality below proves the second start read the file; it is checked
		// straight after start, without waiting for the menu.
		Purse.numCoins = 0;
		phone = Phone.start(data);
		assertEquals(saved, Purse.numCoins);
		phone.exit();
	}
}

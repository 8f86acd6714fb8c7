package com.cyrivio.topspeed;

import static org.junit.Assert.assertTrue;

import com.cyrivio.topspeed.screens.LoadingScreen;
import com.cyrivio.topspeed.simulation.World;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Test helpers: a ride started as the vehicle selection's Play starts it, and waiting for a state. */
public class Rides {

	/**
	 * A data folder as an earlier start today left it (so no daily bonus shows), with the bikes
	 * and offers flags, high scores and coins given.
	 */
	public static File data(String bikes, String offers, String scores, int coins) {
		try {
			File dir = Files.createTempDirectory("phone").toFile();
			Files.writeString(new File(dir, "settings.txt").toPath(),
					bikes + " ,1,1,0," + new java.sql.Date(System.currentTimeMillis()) + "," + offers + " ");
			Files.writeString(new File(dir, "highscores.txt").toPath(), scores);
			Files.writeString(new File(dir, "purse.txt").toPath(), "" + coins);
			return dir;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for loading, starts a ride on the bike as Play does and waits until the bike is alive. */
	public static World start(Phone phone, int bike) {
		until(phone, () -> !(phone.game().getScreen() instanceof LoadingScreen), 60, "loading");
		World world = phone.call(() -> {
			MottoStarter game = phone.game();
			game.gameScreen.reset();
			game.gameScreen.world.user.setBike(bike);
			game.setScreen(game.gameScreen);
			return game.gameScreen.world;
		});
		until(phone, () -> world.user.alive(), 10, "the bike spawned");
		return world;
	}

	/** Checks c on the render thread every 0.1 s until it holds, for at most the given seconds, and asserts what the last check saw. */
	public static void until(Phone phone, Callable<Boolean> c, float seconds, String what) {
		boolean held = phone.call(c);
		for (float t = 0; t < seconds && !held; t += 0.1f) {
			phone.waitSeconds(0.1f);
			held = phone.call(c);
		}
		assertTrue(what, held);
	}
}

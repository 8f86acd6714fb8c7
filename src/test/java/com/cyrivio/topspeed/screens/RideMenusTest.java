/*
 * Checks the pause menu, the game-over menu and the debug keys in a ride reached as a player would
 * reach it: menu Play, then the selection's Play. Each test gets a fresh Phone from the @Before
 * method and closes it in @After. Game state is read through phone.call, so reads happen between
 * frames on the render thread. Game over is forced by leaving one life and moving the bike to x =
 * 6, which ends the run within two seconds.
 */
package com.cyrivio.topspeed.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.music.MusicHandler;
import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.Settings;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.menu.HighScores;
import com.cyrivio.topspeed.purse.Purse;
import com.cyrivio.topspeed.road.RoadTileHandler;
import com.cyrivio.topspeed.simulation.World;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Jobs 10, 11 and 16: pause, game over and the game keys, in a ride started from the selection's Play.
@RunWith(RobolectricTestRunner.class)
public class RideMenusTest {
	Phone phone;
	World world;

	@Before
	public void ride() {
		// The last argument is the purse's starting coins, 10, which the game-over test adds to.
		phone = Phone.start(Rides.data("1 0 0 0 0", "0 0 0", "0,0,0,0,0,0,0,0,0,0,", 10));
		phone.waitFor("MainMenuScreen", 30);
		phone.tap(240, 500);
		phone.waitFor("VehicleSelcectionScreen", 5);
		phone.tap(350, 600);
		phone.waitFor("GameScreen", 5);
		world = phone.game().gameScreen.world;
		// Play shows the game screen before the bike exists, so input waits for the spawn.
		Rides.until(phone, () -> world.user.alive(), 10, "the bike spawned");
	}

	@After
	public void exit() {
		phone.exit();
	}

	int state() {
		return phone.call(() -> phone.game().gameScreen.gameState);
	}

	// Job 10: pause stops the ride, music and sound toggle, resume goes on, exit leads to the selection.
	@Test
	public void pauseTogglesAudioResumesAndExits() {
		phone.tap(460, 32);
		assertEquals(GameScreen.PAUSED, state());
		// A delta of 0 means not even a fraction of a point is scored while paused.
		float z = phone.call(() -> world.user.score);
		phone.waitSeconds(0.3f);
		assertEquals(z, phone.call(() -> world.user.score), 0);
		// The same button toggles music, so two taps check off then on, both in Settings and in
		// the player.
		phone.tap(100, 480);
		assertFalse(Settings.musicEnabled || phone.call(MusicHandler::isRunning));
		phone.tap(100, 480);
		assertTrue(Settings.musicEnabled && phone.call(MusicHandler::isRunning));
		phone.tap(380, 480);
		assertFalse(Settings.sfxEnabled);
		phone.tap(240, 360);
		assertEquals(GameScreen.RUNNING, state());
		phone.tap(460, 32);
		// Pause is opened again because the exit button belongs to the pause menu.
		phone.tap(64, 54);
		phone.waitFor("VehicleSelcectionScreen", 3);
	}

	// Job 11: no lives left shows the game-over menu, a top-ten score is stored and flagged, coins go to the purse,
	// retry rides again and the menu button leads to the selection.
	@Test
	public void gameOverStoresScorePaysCoinsRetriesAndLeaves() {
		phone.call(() -> {
			world.user.score = 5000;
			world.user.numCoins = 7;
			// The lambda returns the assigned lives only because a Callable must return a value.
			return world.user.lives = 1;
		});
		phone.call(() -> world.user.m.pos.x = 6);
		Rides.until(phone, () -> phone.game().gameScreen.gameState == GameScreen.GAME_OVER, 2, "game over");
		// The saved scores are all 0, so 5000 takes first place and is flagged as the new high
		// score.
		assertEquals(5000, HighScores.highScores[0]);
		assertEquals(5000, HighScores.newHighScore);
		// 17 is the purse's 10 plus the 7 coins picked up in the run.
		assertEquals(17, Purse.numCoins);
		phone.waitSeconds(0.6f);
		phone.tap(240, 400);
		assertEquals(GameScreen.RUNNING, state());
		// Retry resets the score; the 1-point delta allows for the frames that pass before the
		// read.
		assertEquals(0, phone.call(() -> world.user.score), 1);
		Rides.until(phone, () -> world.user.alive(), 10, "the bike spawned again");
		phone.call(() -> world.user.lives = 1);
		phone.call(() -> world.user.m.pos.x = 6);
		Rides.until(phone, () -> phone.game().gameScreen.gameState == GameScreen.GAME_OVER, 2, "game over again");
		phone.tap(240, 560);
		phone.waitFor("VehicleSelcectionScreen", 3);
	}

	// Job 16: the keys of GameScreen.keyDown change the camera, move it, change the road, give powers,
	// change the bike and jump; BACK is caught.
	@Test
	public void gameKeysDoWhatKeyDownSays() throws Exception {
		String[] cams = {"NUM_0", "NUM_8", "NUM_9", "NUM_7"};
		// Each key at index i must select the camera behavior at the same index.
		Object[] behaviors = {CameraHandler.leftCam, CameraHandler.tailCam, CameraHandler.standardCam, CameraHandler.manCam};
		for (int i = 0; i < cams.length; i++) {
			phone.key(cams[i]);
			assertSame(behaviors[i], phone.call(() -> world.camHandler.activeBehavior));
		}
		String keys = "ADEQWSIKJLOU";
		// Each row holds the lookAt change (x, y, z), then the pos change (x, y, z). For example A
		// moves lookAt.x by -0.5 and leaves pos alone.
		float[][] moves = {{-.5f, 0, 0, 0, 0, 0}, {.5f, 0, 0, 0, 0, 0}, {0, 0, .5f, 0, 0, 0}, {0, 0, -.5f, 0, 0, 0},
				{0, .5f, 0, 0, 0, 0}, {0, -.5f, 0, 0, 0, 0}, {0, 0, 0, 0, .5f, 0}, {0, 0, 0, 0, -.5f, 0},
				{0, 0, 0, -.5f, 0, 0}, {0, 0, 0, .5f, 0, 0}, {0, 0, 0, 0, 0, .5f}, {0, 0, 0, 0, 0, -.5f}};
		for (int i = 0; i < keys.length(); i++) {
			// Copies are taken because a key moves the behavior's own vectors in place.
			Vector3 look = phone.call(() -> world.camHandler.activeBehavior.lookAt.cpy());
			Vector3 pos = phone.call(() -> world.camHandler.activeBehavior.pos.cpy());
			phone.key("" + keys.charAt(i));
			float[] m = moves[i];
			assertTrue(keys.charAt(i) + "", look.add(m[0], m[1], m[2]).epsilonEquals(world.camHandler.activeBehavior.lookAt, 0.01f)
					&& pos.add(m[3], m[4], m[5]).epsilonEquals(world.camHandler.activeBehavior.pos, 0.01f));
		}
		// currentId is private, so it is read by reflection.
		Field road = RoadTileHandler.class.getDeclaredField("currentId");
		road.setAccessible(true);
		// NUM_1 to NUM_5 select road ids 0, 4, 2, 7 and 3 in that order.
		int[] ids = {0, 4, 2, 7, 3};
		for (int i = 0; i < ids.length; i++) {
			phone.key("NUM_" + (i + 1));
			assertEquals(ids[i], road.getInt(world.roadTileHandler));
		}
		String[] powers = {"G", "N", "T"};
		for (int i = 0; i < powers.length; i++) {
			phone.key(powers[i]);
			// G, N and T give power ids 0, 1 and 2.
			assertEquals(i, (int) phone.call(() -> world.powerUps.getCurrentPowerId()));
		}
		phone.key("SHIFT_LEFT");
		assertEquals(1, world.user.m.bike);
		phone.key("SPACE");
		assertTrue(phone.call(() -> world.user.m.vel.y > 0));
		phone.key("BACK");
		phone.waitSeconds(0.2f);
		// BACK must neither leave the game screen nor pause the ride.
		assertSame(phone.game().gameScreen, phone.game().getScreen());
		assertEquals(GameScreen.RUNNING, state());
	}
}

package com.cyrivio.topspeed.powers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.cam.CameraHandler;
import com.cyrivio.topspeed.simulation.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The rules the powers rest on: one current power, when it is done, and a crash ending it.
@RunWith(RobolectricTestRunner.class)
public class PowerRulesTest {
	/** While a power runs no roll starts and it is not restarted; while a roll spins no second one starts. */
	@Test
	public void onePowerOrRollAtATime() throws Exception {
		Phone phone = Phone.start(null);
		World world = Rides.start(phone, 0);
		PowerUpHandler powers = world.powerUps;
		float before = phone.call(() -> {
			world.carHandler.reset();
			powers.gotItem(0);
			assertFalse(powers.genItem());
			assertFalse(powers.itemGen.isSelecting());
			return powers.powers[0].getRemaining();
		});
		phone.waitSeconds(0.5f);
		phone.call(() -> {
			powers.gotItem(0);
			powers.gotItem(-1);
			assertEquals(0, powers.getCurrentPowerId());
			assertTrue(powers.powers[0].getRemaining() < before);

			powers.forceDeactivate();
			assertTrue(powers.isDone());
			assertTrue(powers.genItem());
			assertFalse(powers.genItem());
			// Spinning is not a power yet.
			assertEquals(-1, powers.getCurrentPowerId());
			assertTrue(powers.isDone());
			return null;
		});
		phone.exit();
	}

	/** A crash (User.kill) ends the running power, its camera, warning and shells, and stops a roll. */
	@Test
	public void crashEndsThePowerAndTheRoll() throws Exception {
		Phone phone = Phone.start(null);
		World world = Rides.start(phone, 0);
		PowerUpHandler powers = world.powerUps;
		phone.call(() -> {
			world.user.lives = 5;
			powers.gotItem(1);
			PowerUpHandler.powerDownWarn.update(0.01f);
			world.user.kill();
			assertTrue(powers.isDone());
			assertEquals(-1, powers.getCurrentPowerId());
			assertFalse(powers.overRender());
			assertFalse(PowerUpHandler.powerDownWarn.active);
			assertFalse(world.camHandler.activeBehavior == CameraHandler.growCam);

			powers.gotItem(4);
			powers.gotItem(4);
			world.user.kill();
			assertEquals(0, world.spikeBalls.circling.size() + world.spikeBalls.shot.size());

			assertTrue(powers.genItem());
			world.user.kill();
			return null;
		});
		phone.waitSeconds(3);
		assertEquals(-1, (int) phone.call(() -> powers.getCurrentPowerId()));
		assertFalse(phone.call(() -> world.user.isBoulder));
		phone.exit();
	}
}

package com.cyrivio.topspeed.powers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.simulation.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 9a: riding through an item box rolls an item and gives the power the roll lands on.
@RunWith(RobolectricTestRunner.class)
public class ItemBoxTest {
	@Test
	public void ridingThroughABoxRollsAndGivesThePowerItLandsOn() throws Exception {
		Phone phone = Phone.start(null);
		World world = Rides.start(phone, 0);
		// The bike rides straight down the centre lane; traffic is cleared so no crash gets in the way.
		int landsOn = -1;
		for (int i = 0; i < 160 && landsOn < 0; i++) {
			phone.waitSeconds(0.25f);
			landsOn = phone.call(() -> {
				world.carHandler.reset();
				RandomItemGenerator roll = world.powerUps.itemGen;
				// Each step adds one, and the roll stops after numIter steps.
				return roll.isSelecting() ? (roll.getCurrent() + roll.numIter - roll.iterCount) % 7 : -1;
			});
		}
		assertTrue("the roll started", landsOn >= 0);
		assertEquals("one box of the row was taken", 1, (int) phone.call(() -> world.itemBoxs.dead.size()));
		assertEquals(-1, (int) phone.call(() -> world.powerUps.getCurrentPowerId()));

		// The roll slows to 0.75 s a step and takes about 6 s; traffic is cleared meanwhile too.
		for (int i = 0; i < 100 && phone.call(() -> { world.carHandler.reset(); return world.powerUps.itemGen.isSelecting(); }); i++)
			phone.waitSeconds(0.1f);
		assertEquals(landsOn, (int) phone.call(() -> world.powerUps.getCurrentPowerId()));
		assertFalse(phone.call(() -> world.powerUps.isDone()));
		phone.exit();
	}
}

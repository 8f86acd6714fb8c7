package com.cyrivio.topspeed.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Const;
import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.hoop.Hoop;
import com.cyrivio.topspeed.purse.Purse;
import com.cyrivio.topspeed.screens.GameScreen;
import com.cyrivio.topspeed.simulation.World;
import com.cyrivio.topspeed.vehicle.Car;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Jobs 8a, 8b and 8c: coins on the road, trick coins and hoop coins, each in a ride on the scooter.
@RunWith(RobolectricTestRunner.class)
public class CoinRideTest {
	Phone phone;
	World world;

	@Before
	public void ride() {
		phone = Phone.start(null);
		world = Rides.start(phone, Const.SCOOTER);
	}

	// Job 8a: riding through a line of coins raises the coin count the HUD shows; game over pays it into the purse.
	@Test
	public void coinsRiddenThroughAreCountedAndPaidAtGameOver() {
		// There is no tilt on the phone: the bike is put into the lane of the nearest coin ahead.
		until(() -> {
			Vector3 c = world.coinHandler.getClosestCoin();
			if (c != null && world.user.alive()) world.user.m.pos.x = c.x;
			return world.user.numCoins > 0;
		}, 20, "coins collected");
		int purse = phone.call(() -> Purse.numCoins);
		// Z steers off the road until no life is left.
		for (int i = 0; i < 40 && !gameOver(); i++) phone.hold("Z", 0.5f);
		assertTrue("game over", gameOver());
		assertEquals(purse + world.user.numCoins, (int) phone.call(() -> Purse.numCoins));
	}

	// Job 8b: a downward swipe in the air is (0, 1), which TrickHandler maps to the front flip; landing it pays 6 coins.
	@Test
	public void swipeInTheAirDoesTheMappedTrickAndPaysItsCoins() {
		int coins = phone.call(() -> {
			world.coinHandler.reset();
			world.carHandler.reset();
			return world.user.numCoins;
		});
		phone.key("SPACE");
		phone.down(240, 300);
		for (int y = 360; y <= 480; y += 60) phone.move(240, y);
		phone.up(240, 480);
		until(() -> world.tricks.isActive(), 2, "a trick");
		Vector3 orien = phone.call(() -> world.tricks.getTrickOrien().cpy());
		assertTrue("front flip " + orien, orien.x < 0 && orien.y == 0 && orien.z == 0);
		until(() -> !world.tricks.isActive() && world.user.m.isGrounded(), 5, "landed");
		phone.waitSeconds(0.2f);
		assertEquals(coins + 6, (int) phone.call(() -> world.user.numCoins));
	}

	// Job 8c: the bike jumping through a hoop that a car carries collects the hoop's 8 coins.
	@Test
	public void hoopCarriedByACarPaysItsCoins() {
		until(() -> world.carHandler.cars.stream().anyMatch(c -> c.getScaledHH() < 1), 20, "a car low enough");
		Car car = phone.call(() -> {
			Car c = world.carHandler.cars.stream().filter(k -> k.getScaledHH() < 1).findFirst().get();
			c.setHoop(world.hoopHandler.addHoop());
			// Far lane, near enough that its hoop (20 ahead of it) starts spawning.
			c.pos.set(Const.LANES[0], c.pos.y, -45);
			return c;
		});
		Hoop hoop = car.hoop;
		until(() -> hoop.getState() == Hoop.ACTIVE, 3, "the hoop spawned");
		int coins = phone.call(() -> {
			world.coinHandler.reset();
			return world.user.numCoins;
		});
		phone.key("SPACE");
		phone.waitSeconds(0.35f);
		// Near the top of the jump the car passes behind the bike, so its hoop goes over the bike's lane.
		phone.call(() -> car.pos.set(world.user.m.pos.x, car.pos.y, 19));
		until(() -> world.user.numCoins >= coins + 8, 3, "hoop coins");
		assertEquals(coins + 8, (int) phone.call(() -> world.user.numCoins));
	}

	@After
	public void exit() {
		phone.exit();
	}

	boolean gameOver() {
		return phone.call(() -> phone.game().gameScreen.gameState == GameScreen.GAME_OVER);
	}

	void until(Callable<Boolean> c, float seconds, String what) {
		Rides.until(phone, c, seconds, what);
	}
}

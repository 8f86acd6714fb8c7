/*
 * Tests coin collection and coin bookkeeping in CoinHandler. The first test runs against a ride in
 * a started game, because collecting needs a living bike. The other two use a User built
 * off-screen with coins placed by hand. update moves coins toward +z by the distance given, and
 * checkCollisions pays and removes the coins that meet the bike.
 */
package com.cyrivio.topspeed.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.effects.TrickHandler;
import com.cyrivio.topspeed.screens.LoadingScreen;
import com.cyrivio.topspeed.time.TimeHandler;
import com.cyrivio.topspeed.vehicle.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinHandlerTest {

	// Collecting needs a living bike and the coin sound, so it runs against the ride's own bike.
	@Test
	public void collectsOnlyCoinsTheLivingBikeTouchesEachOnce() throws Exception {
		Phone phone = Phone.start(null);
		Rides.until(phone, () -> !(phone.game().getScreen() instanceof LoadingScreen), 60, "loading");
		User user = phone.call(() -> {
			MottoStarter game = phone.game();
			game.gameScreen.reset();
			game.gameScreen.world.user.setBike(0);
			game.setScreen(game.gameScreen);
			return game.gameScreen.world.user;
		});
		// While the bike spawns, coins burst right on it stay.
		phone.call(() -> {
			CoinHandler h = new CoinHandler(user);
			int n = user.numCoins;
			// Three coins burst at the spawning bike's own position are neither counted nor
			// removed.
			h.addCoinExplosion(user.m.pos, 3);
			h.checkCollisions();
			assertEquals(n, user.numCoins);
			assertEquals(3, h.coins.size());
			return null;
		});
		Rides.until(phone, user::alive, 10, "the bike spawned");
		phone.call(() -> {
			CoinHandler h = new CoinHandler(user);
			Vector3 b = user.m.pos;
			int n = user.numCoins;
			// Moved 6 by update, z runs from -6 to 0, right at the bike.
			put(h, b.x, -6);           // reaches the bike this frame
			// 1.25 to the side: outside the bike's reach, so it is kept.
			put(h, b.x + 1.25f, -6);   // reaches the next lane
			// Ends at z 2, past the bike, yet it still counts because the frame carried it across.
			put(h, b.x, -4);           // carried from -4 past the bike to 2 by a long frame
			// Ends at -24, still ahead, so it is kept.
			put(h, b.x, -30);          // still ahead
			h.update(0, 6);
			h.checkCollisions();
			// A second check in the same frame must not pay any coin again.
			h.checkCollisions();
			assertEquals(n + 2, user.numCoins);
			assertEquals(2, h.coins.size());
			return null;
		});
		phone.exit();
	}

	@Test
	public void closestCoinIsTheNearestAheadOfTheBike() {
		CoinHandler h = new CoinHandler(user());
		assertNull(h.getClosestCoin());
		// Behind the bike at z 0.5, so it is never the closest coin ahead.
		put(h, 0, 0.5f);    // just behind
		put(h, 0, -8);
		// Nearer ahead than the coin at -8 by z, although it sits 2.5 to the side.
		put(h, 2.5f, -3);   // nearest ahead, two lanes over
		assertSame(h.coins.get(2).pos, h.getClosestCoin());
	}

	@Test
	public void resetClearsCoinsAndStartsTheDistanceToTheNextLineAgain() {
		CoinHandler h = new CoinHandler(user());
		// Riding 81 units brings up one full row of coins.
		h.update(0, 81);
		assertEquals(CoinHandler.ROW_LEN, h.coins.size());
		h.update(0, 50);
		h.addCoinExplosion(new Vector3(), 4);
		h.reset();
		assertTrue(h.coins.isEmpty());
		assertNull(h.getClosestCoin());
		// After reset, 50 units are not enough for a new row, so the distance count started again
		// from zero.
		h.update(0, 50);
		assertTrue(h.coins.isEmpty());
	}

	static User user() {
		return new User(new TrickHandler(new TimeHandler()), 35, new TimeHandler());
	}

	static void put(CoinHandler h, float x, float z) {
		Coin c = new Coin();
		// Placed at Coin.REST_Y, the height at which coins are placed to rest.
		c.pos.set(x, Coin.REST_Y, z);
		h.coins.add(c);
	}
}

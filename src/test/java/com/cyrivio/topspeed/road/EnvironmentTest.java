package com.cyrivio.topspeed.road;

import static org.junit.Assert.assertTrue;

import com.cyrivio.topspeed.MottoStarter;
import com.cyrivio.topspeed.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 6b: the ride reaches the city and warehouse by keys 2 and 4, the town by setId(9), and draws them.
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {
	Phone phone;

	@Test
	public void rideShowsCityWarehouseAndTown() throws Exception {
		phone = Phone.start(null);
		// The screens are built once the assets have loaded.
		for (int i = 0; i < 120 && phone.call(() -> phone.game().mainMenuScreen == null); i++)
			phone.waitSeconds(0.5f);
		phone.call(() -> {
			MottoStarter game = phone.game();
			game.gameScreen.reset();
			game.gameScreen.world.user.setBike(0);
			// Nobody steers, so traffic may knock the bike off; spare lives keep the ride going.
			game.gameScreen.world.user.lives = 99;
			// Three switches take ~2200 units, so the handler's own switch every 1800 would cut in.
			game.gameScreen.world.roadTileHandler.distPerEnvi = Float.MAX_VALUE;
			game.setScreen(game.gameScreen);
			return null;
		});
		phone.key("NUM_2");
		rideTo(4);
		phone.key("NUM_4");
		rideTo(7);
		phone.call(() -> {
			phone.game().gameScreen.world.roadTileHandler.setId(9);
			return null;
		});
		rideTo(9);
		phone.exit();
	}

	// Rides until a tile of the id is on the road (past the tunnel), then a second more of frames draws it.
	void rideTo(int id) throws Exception {
		for (int i = 0; i < 120 && !onRoad(id); i++)
			phone.waitSeconds(0.5f);
		assertTrue("tile " + id + " on the road", onRoad(id));
		phone.waitSeconds(1);
	}

	boolean onRoad(int id) throws Exception {
		return phone.call(() -> {
			for (RoadTile rt : phone.game().gameScreen.world.roadTileHandler.tiles)
				if (rt.id == id)
					return true;
			return false;
		});
	}
}

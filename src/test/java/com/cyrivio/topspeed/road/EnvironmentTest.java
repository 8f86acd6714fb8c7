package com.cyrivio.topspeed.road;

import com.cyrivio.topspeed.Phone;
import com.cyrivio.topspeed.Rides;
import com.cyrivio.topspeed.simulation.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 6b: the ride reaches the city and warehouse by keys 2 and 4, the town by setId(9), and draws them.
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {
	Phone phone;
	World world;

	@Test
	public void rideShowsCityWarehouseAndTown() {
		phone = Phone.start(null);
		world = Rides.start(phone, 0);
		phone.call(() -> {
			// Nobody steers, so traffic may knock the bike off; spare lives keep the ride going.
			world.user.lives = 99;
			// Three switches take ~2200 units, so the handler's own switch every 1800 would cut in.
			world.roadTileHandler.distPerEnvi = Float.MAX_VALUE;
			return null;
		});
		phone.key("NUM_2");
		rideTo(4);
		phone.key("NUM_4");
		rideTo(7);
		phone.call(() -> {
			world.roadTileHandler.setId(9);
			return null;
		});
		rideTo(9);
		phone.exit();
	}

	// Rides until a tile of the id is on the road (past the tunnel), then a second more of frames draws it.
	void rideTo(int id) {
		Rides.until(phone, () -> world.roadTileHandler.tiles.stream().anyMatch(rt -> rt.id == id), 60, "tile " + id + " on the road");
		phone.waitSeconds(1);
	}
}

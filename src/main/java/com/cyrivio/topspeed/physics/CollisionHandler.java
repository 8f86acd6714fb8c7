package com.cyrivio.topspeed.physics;

import com.cyrivio.topspeed.vehicle.Car;
import com.cyrivio.topspeed.vehicle.SpikeBall;
import com.cyrivio.topspeed.vehicle.Vehicle;

/**
 * Contact tests and their results for the car handler.
 */
public class CollisionHandler {

	/**
	 * Two cars that touch are pushed apart sideways and bounce off each other; each takes a little
	 * damage. Returns whether they touched.
	 */
	public static boolean HandleCollision(Car c1, Car c2) {
		if (!c1.collidesWith(c2))
			return false;
		float side = c1.pos.x < c2.pos.x ? -1 : 1;
		float overlap = c1.getScaledHW() + c2.getScaledHW() - Math.abs(c1.pos.x - c2.pos.x);
		c1.pos.x += side * overlap / 2;
		c2.pos.x -= side * overlap / 2;
		float v = c1.vel.x;
		c1.vel.x = c2.vel.x;
		c2.vel.x = v;
		c1.hit(0.05f);
		c2.hit(0.05f);
		c1.updateBounds();
		c2.updateBounds();
		return true;
	}

	/**
	 * The user's vehicle touches the car.
	 */
	public static boolean HandleUserCollision(Vehicle user, Car c) {
		return user.collidesWith(c);
	}

	/**
	 * A live shell hits a live car.
	 */
	public static boolean shellVehicleCollisions(SpikeBall s, Car c) {
		return s.collidesWith(c);
	}
}

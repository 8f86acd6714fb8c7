package com.cyrivio.topspeed.carai;

import com.cyrivio.topspeed.vehicle.User;
import com.cyrivio.topspeed.vehicle.Vehicle;

/**
 * Steers a traffic car each frame before it moves. Patterns hold one preset per car and copy it
 * into the pooled car's own behavior with makeClone.
 */
public abstract class CarBehavior {
	Vehicle vehicle;

	public void setVehicle(Vehicle v) {
		vehicle = v;
	}

	public abstract void update(float delta, float dist, User user);

	public abstract void reset();

	/**
	 * Copies this behavior's settings into target.
	 */
	public abstract void makeClone(CarBehavior target);
}

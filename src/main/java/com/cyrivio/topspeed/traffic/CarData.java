/*
 * Holds one car entry of a traffic pattern, which CarConstructor.makeCar reads through its
 * package-private fields.
 */
package com.cyrivio.topspeed.traffic;

import com.cyrivio.topspeed.carai.SwerveBehavior;

public class CarData {
	SwerveBehavior behavior;
	int laneId;
	float zOffset;
	int id;
	float speed;
	float trailerChance;
	float hoopChance;

	public CarData(SwerveBehavior behavior, int dir, int laneId, float zOffset, int id, float speed, float trailerChance, float hoopChance){
		// Copying the behavior gives each entry its own instance, so setting dir here does not
		// change the template that was passed in.
		this.behavior = new SwerveBehavior(behavior);
		this.behavior.dir = dir;
		this.laneId = laneId;
		this.zOffset = zOffset;
		this.id = id;
		this.speed = speed;
		this.trailerChance = trailerChance;
		this.hoopChance = hoopChance;
	}
}

/*
 * Holds a lane position and a vehicle, with a per-frame update.
 */
package com.cyrivio.topspeed.traffic;

import com.cyrivio.topspeed.vehicle.Vehicle;

public class SimpleAI {
	float lanePos;
	Vehicle vehicle;
	
	public void update(float delta, float dist){
		
	}
}

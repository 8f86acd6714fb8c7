/*
 * Fixed camera at (0, 20, 15) looking at (0, 0, -5), ignoring the vehicle; up stays at its initial
 * (0, 1, 0).
 */
package com.cyrivio.topspeed.cam;

import com.cyrivio.topspeed.vehicle.Vehicle;

public class FireCamBehavior extends CameraBehavior{

	public FireCamBehavior(Vehicle vehicle) {
		super(vehicle);
	}

	@Override
	public void update(float delta) {
		
		pos.set(0, 20, 15);
		lookAt.set(0, 0, -5);
		
	}

	@Override
	public void reset() {}
	
}

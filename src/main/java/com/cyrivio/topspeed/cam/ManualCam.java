/*
 * update does nothing; reset places pos at (5, 2, -1.5) and sets only lookAt's z, keeping its
 * previous x and y.
 */
package com.cyrivio.topspeed.cam;

import com.cyrivio.topspeed.vehicle.Vehicle;

public class ManualCam extends CameraBehavior{
	
	public ManualCam(Vehicle vehicle) {
		super(vehicle);
	}

	@Override
    public void update(float delta) {

    }

	@Override
	public void reset() {
		
		pos.set(5,2,-1.5f);
		lookAt.z = -1.5f;
		
	}

}

/*
 * Watches from height 10, 15 units out on the side opposite the vehicle's x (an x of 0 uses +15),
 * aimed at the vehicle.
 */
package com.cyrivio.topspeed.cam;

import com.cyrivio.topspeed.vehicle.Vehicle;

public class SlidingCamBehavior extends CameraBehavior {
	
	public SlidingCamBehavior(Vehicle vehicle) {
		super(vehicle);
	}
	
	@Override
	public void update(float delta) {
		
		if(vehicle.pos.x <= 0){
			pos.set(15, 10, 0);
			lookAt.set(vehicle.getPos());
		}else{
			pos.set(-15, 10, 0);
			lookAt.set(vehicle.getPos());
		}
		
	}
	
	@Override
	public void reset() {
		
	}
	
}

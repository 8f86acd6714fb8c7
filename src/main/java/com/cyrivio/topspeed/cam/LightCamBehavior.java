/*
 * Close follow view: pos mirrors a quarter of the vehicle's x at height 6 plus half its y and z
 * 12, with up rolled against sideways velocity.
 */
package com.cyrivio.topspeed.cam;

import com.cyrivio.topspeed.vehicle.Vehicle;

public class LightCamBehavior extends CameraBehavior {
	
	public LightCamBehavior(Vehicle vehicle) {
		super(vehicle);
	}
	
	@Override
	public void update(float delta) {
		
		pos.x = -vehicle.getPos().x / 4;
		pos.y = 6 + vehicle.getPos().y / 2;
		pos.z = 12;
		
		lookAt.set(vehicle.getPos().x / 4, vehicle.getPos().y, vehicle.getPos().z);
		
		up.set(0, 1, 0).rotate(-vehicle.getVel().x / 10, 0, 0, 1);
		
	}
	
	@Override
	public void reset() {}
	
}

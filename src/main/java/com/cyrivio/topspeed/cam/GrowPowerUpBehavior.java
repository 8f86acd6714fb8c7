/*
 * Distant follow view: pos mirrors a quarter of the vehicle's x, sits half its height above 14 at
 * z 24, and aims near the vehicle.
 */
package com.cyrivio.topspeed.cam;

import com.cyrivio.topspeed.vehicle.Vehicle;

public class GrowPowerUpBehavior extends CameraBehavior{
	
	public GrowPowerUpBehavior(Vehicle vehicle){
		super(vehicle);
	}
	
	@Override
	public void update(float delta) {
		
		pos.x = -vehicle.getPos().x / 4;
		pos.y = 14 + vehicle.getPos().y / 2;
		pos.z = 24;
		
		lookAt.set(vehicle.getPos().x / 4, vehicle.getPos().y, vehicle.getPos().z);
		
	}

	@Override
	public void reset() {}
	
}

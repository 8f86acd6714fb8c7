/*
 * Low follow view: reset starts at (0, 7, 10) aimed at the origin, then update keeps z at 10 while
 * x mirrors a quarter of the vehicle's x and height is 3 plus half its y.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class TunnelCamBehavior extends CameraBehavior{
	
	Vector3 rootPos, rootLook;
	
	public TunnelCamBehavior(Vehicle vehicle) {
		super(vehicle);
		rootPos = new Vector3(0, 7, 10);
		rootLook = new Vector3(0, 0, 0);
		reset();
	}
	
	@Override
	public void update(float delta) {
		
		pos.x = -vehicle.getPos().x / 4;
		pos.y = 3 + vehicle.getPos().y / 2;
		
		lookAt.set(vehicle.getPos().x / 4, vehicle.getPos().y, vehicle.getPos().z);
		
	}
	
	@Override
	public void reset() {
		
		lookAt.set(rootLook);
		pos.set(rootPos);
		
	}
	
}

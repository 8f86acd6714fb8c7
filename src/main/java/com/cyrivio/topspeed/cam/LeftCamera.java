/*
 * Side view from the fixed point (10, 6, -4) aimed at the vehicle; reset first places it at (0, 7,
 * 12) aimed at the origin, values the next update replaces.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class LeftCamera extends CameraBehavior{
	
	Vector3 rootPos, rootLook;
	
	public LeftCamera(Vehicle vehicle) {
		super(vehicle);
		rootPos = new Vector3(0, 7, 12);
		rootLook = new Vector3(0, 0, 0);
	}

	@Override
	public void update(float delta) {
		
		pos.set(10 , 6, -4);
		
		lookAt.set(vehicle.getPos());
	}

	@Override
	public void reset() {
		
		pos.set(rootPos);
		lookAt.set(rootLook);
		
	}

}

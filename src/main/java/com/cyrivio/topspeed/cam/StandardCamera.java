/*
 * Default follow camera: reset puts pos at (0, 7, 12), and update keeps that z while x and y track
 * the vehicle.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class StandardCamera extends CameraBehavior {
	
	Vector3 rootPos, rootLook;
	
	public StandardCamera(Vehicle vehicle) {
		super(vehicle);
		
		rootPos = new Vector3(0, 7, 12);
		rootLook = new Vector3(0, 0, 0);
		reset();
	}
	
	@Override
	public void update(float delta) {
		
		pos.x = -vehicle.getPos().x / 4;
		pos.y = 7 + vehicle.getPos().y / 2;
		
		lookAt.set(vehicle.getPos().x / 4, vehicle.getPos().y, vehicle.getPos().z);
		
		// Roll is minus one tenth of sideways velocity in degrees, so a velocity x of 20 tilts up
		// by -2 degrees about z.
		up.set(0, 1, 0).rotate(-vehicle.getVel().x / 10, 0, 0, 1);
		
	}
	
	@Override
	public void reset() {
		
		lookAt.set(rootLook);
		pos.set(rootPos);
		
	}
	
}

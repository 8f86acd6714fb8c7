/*
 * Follows the vehicle from an offset turned by its heading and aims 5 units down negative z from
 * it, while the roll lags the vehicle's z orientation through updateOrien.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class TailCamera extends CameraBehavior{
	
	float orienZ, tiltSpeed = 5;
	Vector3 temp = new Vector3(), targetPos = new Vector3();
	
	public TailCamera(Vehicle vehicle) {
		super(vehicle);
	}

	@Override
	public void update(float delta) {
		
		pos.set(vehicle.getPos());
		
		// Offset behind and above the vehicle, turned with its heading
		temp.set(0, 3, 8).rotate(vehicle.getOrien().y, 0, 1, 0);
		pos.add(temp);
		
		lookAt.set(vehicle.getPos().x, vehicle.getPos().y, vehicle.getPos().z - 5);
		
		updateOrien(delta);
		up.set(0, 1, 0).rotate(orienZ, 0, 0, 1);
		
	}
	
	/**
	 * Steps orienZ toward the target by tiltSpeed times delta and snaps when a step would pass it;
	 * e.g. orienZ 0, target 0.1, delta 0.05 gives a 0.25 step, so it snaps to 0.1.
	 */
	private void updateOrien(float delta) {
		
		if(vehicle.getOrien().z > orienZ) {
			if(orienZ + tiltSpeed * delta < vehicle.getOrien().z) {
				orienZ += tiltSpeed * delta;
			} else {
				orienZ = vehicle.getOrien().z;
			}
		} else if(vehicle.getOrien().z < orienZ) {
			if(orienZ - tiltSpeed * delta > vehicle.getOrien().z) {
				orienZ -= tiltSpeed * delta;
			} else {
				orienZ = vehicle.getOrien().z;
			}
		}
		
	}
	
	@Override
	public void reset() {
		
	}
	
}

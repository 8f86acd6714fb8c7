/*
 * Base for camera behaviors: subclasses write pos, lookAt and up from the shared vehicle, and
 * CameraHandler reads these vectors as blend targets.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.Vehicle;

public abstract class CameraBehavior {
	
	Vehicle vehicle;
	public Vector3 up, pos, lookAt;
	
	public CameraBehavior(Vehicle vehicle) {
		this.vehicle = vehicle;
		up = new Vector3(0, 1, 0);
		pos = new Vector3();
		lookAt = new Vector3();
	}
	
	public abstract void update(float delta);
	
	public abstract void reset();
	
}

/*
 * Keeps the camera 12 units out on z from the vehicle and aimed at it, with its roll taken from
 * the current trick.
 */
package com.cyrivio.topspeed.cam;

import com.cyrivio.topspeed.effects.TrickHandler;
import com.cyrivio.topspeed.vehicle.Vehicle;

public class BarrelRollCamBehavior extends CameraBehavior{
	
	TrickHandler trickHandle;
	
	public BarrelRollCamBehavior(Vehicle vehicle, TrickHandler trick) {
		super(vehicle);
		this.trickHandle = trick;
	}
	
	@Override
	public void update(float delta) {
		
		pos.set(vehicle.getPos()).add(0, 0, 12);
		lookAt.set(vehicle.getPos());
		
		// Up is rebuilt from world up every frame, so the roll in degrees about z never
		// accumulates.
		up.set(0, 1, 0).rotate(trickHandle.getTrickOrien().z, 0, 0, 1);
	}

	@Override
	public void reset() {
		
	}

}

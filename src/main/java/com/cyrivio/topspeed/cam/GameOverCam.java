/*
 * Circles the origin at height 15, turning 60 degrees per second about y while the distance swings
 * between 5 and 20, aimed at the vehicle.
 */
package com.cyrivio.topspeed.cam;

import com.cyrivio.topspeed.vehicle.Vehicle;

public class GameOverCam extends CameraBehavior{
	
	float rot;
	float minDist = 5, maxDist = 20, zoomTime = 2;
	/**
	 * 15 units over 2 seconds gives 7.5 units per second, so each sweep between 5 and 20 takes 2
	 * seconds.
	 */
	float zoomSpeed = (maxDist - minDist) / zoomTime;
	float rotSpeed = 60;
	float dist = minDist;
	
	boolean zoom = false;
	
	public GameOverCam(Vehicle vehicle) {
		super(vehicle);
	}

	@Override
	public void update(float delta) {
		
		if(zoom){
			dist -= zoomSpeed * delta;
			if(dist < minDist){
				dist = minDist;
				zoom = !zoom;
			}
		}else{
			dist += zoomSpeed * delta;
			if(dist > maxDist){
				dist = maxDist;
				zoom = !zoom;
			}
		}
		
		rot = (rot + rotSpeed * delta) % 360;
		
		pos.set(0, 15, dist).rotate(rot, 0, 1, 0);
		
		lookAt.set(vehicle.pos.x, vehicle.pos.y, vehicle.pos.z);
		
		up.set(0, 1, 0);
		
	}

	@Override
	public void reset() {}

}

/*
 * Moves current straight toward the target at up to MAX_SPEED units per second, snapping when a
 * step would overshoot; with slows set, steps shrink inside slowingDist of it, down to a 3% floor.
 * Owners call setTo, then update per frame.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;

public class Vector3Translator {
	
	float tmp, slowingDist = 2;
	boolean done, slows;
	float MAX_SPEED;
	Vector3 from, to, current, translate;
	
	public Vector3Translator(float maxSpeed, boolean slow) {
		slows = slow;
		MAX_SPEED = maxSpeed;
		
		from = new Vector3();
		to = new Vector3();
		current = new Vector3();
		translate = new Vector3();
		
		reset();
	}
	
	public boolean update(float delta) {
		
		// Moves to target at given rate
		translate.set(to).sub(current).nor().scl(MAX_SPEED).scl(delta);
		
		if(slows) {
			// Example: speed 20 and delta 0.016 give a 0.32 step; 1 unit away it is halved to
			// 0.16, and 0.05 away the 0.03 floor gives about 0.0096.
			if((tmp = to.dst(current)) < slowingDist) // Slow the camera when appropriate
				translate.scl(Math.max(.03F, tmp / slowingDist));
		}
		
		if(translate.len() > current.dst(to)) {
			current.set(to);
			done = true;
		} else {
			current.add(translate);
		}
		
		return done;
	}
	
	public void reset() {
		done = false;
	}
	
	public void setTo(Vector3 to) {
		this.to.set(to);
		done = false;
	}
	
	public void setFrom(Vector3 from) {
		this.from.set(from);
	}
	
	public void set(Vector3 to, Vector3 from) {
		this.to.set(to);
		this.from.set(from);
		done = false;
		reset();
	}
	
	public boolean isDone() {
		return done;
	}
	
	public Vector3 getPos() {
		return current;
	}
	
	public void setCurrent(Vector3 v) {
		current.set(v);
	}
	
	public void setSpeed(float speed) {
		this.MAX_SPEED = speed;
	}
	
}

/*
 * Linear interpolation over DURATION seconds: update adds delta to the elapsed time, clamps the
 * fraction at 1 and then copies the target exactly, which isDone reports.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;

public class Vector3Tween {
	
	float curTime, tween;
	final float DURATION;
	Vector3 from, to, current;
	
	public Vector3Tween(float time) {
		DURATION = time;
		
		from = new Vector3();
		to = new Vector3();
		current = new Vector3();
		
		reset();
	}

	public void update(float delta) {
		curTime += delta;
		tween = Math.min(1, curTime / DURATION);

		if(tween == 1) {
			current.set(to);
		} else {
			// E.g. DURATION 2 and 0.5 seconds elapsed give a fraction of 0.25, so each axis goes a
			// quarter of the way.
			current.x = from.x + (to.x - from.x) * tween;
			current.y = from.y + (to.y - from.y) * tween;
			current.z = from.z + (to.z - from.z) * tween;
		}
	}
	
	public void reset() {
		tween = 0;
		curTime = 0;
	}
	
	public void setTo(Vector3 to) {
		this.to.set(to);
	}
	
	public void setFrom(Vector3 from) {
		this.from.set(from);
	}
	
	public void set(Vector3 to, Vector3 from) {
		this.to.set(to);
		this.from.set(from);
		tween = 0;
		curTime = 0;
		reset();
	}
	
	public boolean isDone() {
		return tween == 1;
	}
	
	public Vector3 getPos() {
		return current;
	}
	
}

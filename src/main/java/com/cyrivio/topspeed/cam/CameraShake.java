/*
 * Random camera offset that darts toward points at a radius of maxLen times intensity, picking a
 * new point on arrival, while intensity decays and the shake ends at zero.
 */
package com.cyrivio.topspeed.cam;

import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class CameraShake {

	Random rdm = new Random();
	Vector3 to = new Vector3(), translate = new Vector3(), current = new Vector3();
	float maxLen, intensity, speed, decayRate;
	boolean done;
	
	public CameraShake(float len, float speed, float decay) {
		maxLen = len;
		this.speed = speed;
		decayRate = decay;
	}
	
	public void update(float delta) {
		if(!done) {
			intensity -= decayRate  * delta;
			
			if(intensity <= 0) {
				intensity = 0;
				done = true;
				current.set(0, 0, 0);
			}
			
			translate.set(to).sub(current).nor().scl(speed).scl(delta);
			
			if(translate.len() > current.dst(to)) {
				current.set(to);
				generateTarget();
			} else {
				current.add(translate);
			}
		}
	}
	
	private void generateTarget() {
		
		// Each axis is 1 or a value in (-1, 0]; after normalising, intensity 1 gives a 0.75-unit
		// offset with CameraHandler's settings.
		to.set(rdm.nextBoolean() ? 1 : rdm.nextFloat() * -1, rdm.nextBoolean() ? 1 : rdm.nextFloat() * -1, rdm.nextBoolean() ? 1 : rdm.nextFloat() * -1).nor().scl(maxLen * intensity);
		
	}
	
	public void shake(float intensity) {
		
		this.intensity = intensity;
		done = false;
		
		generateTarget();
	}
	
	public Vector3 getShake() {
		return current;
	}
	
}

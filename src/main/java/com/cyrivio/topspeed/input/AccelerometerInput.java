/*
 * Turns raw accelerometer readings into a smoothed value: each update subtracts the calibration
 * offset, applies a dead zone, clamp and scale to x and y (z only gets the offset), then averages
 * the last sampleSize pooled vectors into val. getVal returns that same vector, overwritten on
 * every update.
 */
package com.cyrivio.topspeed.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

public class AccelerometerInput {
	float deadSpace, maxLen;
	int sampleSize;
	Vector3 val, cal;
	ArrayList<Vector3> samples = new ArrayList<Vector3>();
	Pool<Vector3> vPool = Pools.get(Vector3.class);
	
	public AccelerometerInput(float dead, float max, int sampleSize) {
		this.deadSpace = dead;
		this.maxLen = max;
		cal = new Vector3();
		val = new Vector3();
		this.sampleSize = sampleSize;
	}

	public void update() {
		Vector3 v = vPool.obtain();
		v.set(Gdx.input.getAccelerometerX(), Gdx.input.getAccelerometerY(),
				Gdx.input.getAccelerometerZ()).sub(cal);
		// Apply dead zone and normalise each axis to [-1, 1]
		if(Math.abs(v.x) < deadSpace)
			v.x = 0;
		else if(v.x > 0){
			// Dead 1, max 4: raw x 3 becomes 2/4 = 0.5; raw 6 becomes 5, is clamped to 4 and gives
			// 1.
			v.x-= deadSpace;
			if(v.x > maxLen)
				v.x = maxLen;
			v.x/= maxLen;  
		}
		else{
			v.x+= deadSpace;
			if(v.x < -maxLen)
				v.x  = -maxLen;
			v.x/= maxLen;
		}
		
		if(Math.abs(v.y) < deadSpace)
			v.y = 0;
		else if(v.y > 0){
			v.y-= deadSpace;
			if(v.y > maxLen)
				v.y = maxLen;
			v.y/= maxLen;  
		}
		else{
			v.y+= deadSpace;
			if(v.y < -maxLen)
				v.y  = -maxLen;
			v.y/= maxLen;
		}
		// Average over the most recent samples
		samples.add(v);
		// Oldest samples go first and return to the pool; sampleSize must be at least 1 or the
		// division below runs on an empty window.
		while(samples.size() > sampleSize)
			freeVector(0);
		val.set(0,0,0);
		for(int i = 0; i < samples.size(); i++)
			val.add(samples.get(i));
			
		val.scl(1/(float)samples.size());
		
	}

	private void freeVector(int index) {
		vPool.free(samples.get(index));
		samples.remove(index);
		
	}

	public void setCal(Vector3 cal) {
		this.cal.set(cal);
	}

	public Vector3 getVal() {
		return val;
	}
}

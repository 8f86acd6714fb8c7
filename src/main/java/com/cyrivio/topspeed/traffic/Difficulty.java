/*
 * Turns accumulated distance into a difficulty in [0,1] and offers a jittered sample of it for
 * choosing patterns.
 */
package com.cyrivio.topspeed.traffic;

import java.util.Random;

public class Difficulty {
	Random rdm = new Random();
	float difficulty;
	float distElapsed;
	float maxDist;
	float range;

	public Difficulty(float maxDist, float range){
		this.maxDist = maxDist;
		this.range = range;
	}
	
	public void update(float delta, float dist){
		distElapsed += dist;
		// Rises linearly; with maxDist 15000, a distance of 7500 gives 0.5.
		difficulty = Math.min(1, distElapsed / maxDist);
	}
	
	public float getRdmDiff(){
		float rdmDist = range * rdm.nextFloat() * (rdm.nextBoolean() ? 1f : -1f);
		// With difficulty 0.9 and range 0.25, the result lies in [0.65, 1] after clamping.
		return Math.min(1, Math.max(0, difficulty + rdmDist));
	}
	
	public float getDiff(){
		return difficulty;
	}
	
	public void reset(){
		difficulty = 0;
		distElapsed = 0;
	}
}

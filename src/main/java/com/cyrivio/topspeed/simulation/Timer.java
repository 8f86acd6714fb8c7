/*
 * Accumulates the deltas passed to update into time until reset zeroes it.
 */
package com.cyrivio.topspeed.simulation;

public class Timer {
	
	public float time;
	
	public Timer(){
		
	}
	
	public void update(float delta){
		time +=delta;
	}
	
	public void reset(){
		time=0;
	}
	
	

}

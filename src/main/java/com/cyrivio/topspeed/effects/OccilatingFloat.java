/*
 * Produces a triangle wave: value moves by 1/duration per second toward max or min, clamps at the
 * bound and reverses. duration is therefore the time per unit of travel, and reset restores value
 * but keeps the current direction.
 */
package com.cyrivio.topspeed.effects;

public class OccilatingFloat {
	
	float speed, min, max, value, initValue, dir, duration;

	public OccilatingFloat(float initValue, float min, float max, float dur){
		this.min = min;
		this.max = max;
		duration = dur;
		value = initValue;
		this.initValue = initValue;
		dir = 1f;
		
		speed = 1f/duration;
	}
	
	public void update(float delta){
		if(dir > 0 ){ //upwards
			if(value + speed*delta < max) value += speed *delta;
			else{
				value = max;
				dir = -dir;
			}
			
		}else{//down
			if(value - speed*delta > min) value -= speed *delta;
			else{
				value = min;
				dir = -dir;
			}
		}
	}
	
	public void reset(){
		value = initValue;
	
	}
	public float getValue(){
		return value;
		
	}
}

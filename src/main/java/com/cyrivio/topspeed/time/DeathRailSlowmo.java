/*
 * Slows time while the player drifts past railPos on either side, unless dead, a boulder,
 * invincible or on fire. Otherwise it recovers toward normal speed. It never reports dead, so it
 * stays registered.
 */
package com.cyrivio.topspeed.time;

import com.cyrivio.topspeed.vehicle.User;

public class DeathRailSlowmo extends TimeModifierBase {
	
	
	
	float toApply;
	
	User user;
	float amountOut;
	float railPos, railZone, maxTimeMod;
	public DeathRailSlowmo(User user, float railpos, float railzone, float maxTime){
		this.user=user;
		railPos=railpos;
		railZone=railzone;
		maxTimeMod=maxTime;
	}

	@Override
	public void update(float delta) {
		if (user.alive() && !user.isBoulder && !user.isInvincible &&!user.onFire){
			amountOut=Math.max(Math.abs(user.m.pos.x) -railPos, 0);
			if (amountOut>0){
				
				toApply=Math.max(amountOut/railZone, 1);
				timeMod=toApply*maxTimeMod;
			}
			else{
				// Recovers at 4 per second and lands exactly on 1; from 0.5 with delta 0.05 it
				// reaches 0.7.
				if (timeMod+(delta*4)<1){
					timeMod=timeMod+(delta*4);
				}
				else{
					timeMod=1;
				}
				
			}
		}
		else{
			if (timeMod+(delta*4)<1){
				timeMod=timeMod+(delta*4);
			}
			else{
				timeMod=1;
			}
		}
		
		
	}

	@Override
	public boolean isDead() {
		return false;
	}

	@Override
	public float applyModifier(float delta) {
		return timeMod*delta;
	}
	
	public float getTimeMod(){
		return timeMod;
	}
	
	@Override
	public void reset() {
		// Starts at normal speed, so adding the modifier does not slow the first frames.
		timeMod=1;
	}

}

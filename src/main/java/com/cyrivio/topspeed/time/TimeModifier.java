/*
 * Time-limited slowdown: timeMod ramps from 1 down to targetSlow over initTime, holds for
 * activeTime, and ramps back over initTime. It then reports dead so TimeHandler drops it. Each
 * state change zeroes stateTime, discarding any overshoot.
 */
package com.cyrivio.topspeed.time;

public class TimeModifier extends TimeModifierBase {
	
	public static final int DEAD=-1;
	public static final int INIT=0;
	public static final int ACTIVE=1;
	public static final int END =2;
	
	
	
	/**
	 * Defaults to INIT (0), so the ramp starts even without reset.
	 */
	int state;
	
	float stateTime, initTime, activeTime;
	public float targetSlow;
	public TimeModifier(float initTime, float activeTime, float slowMo){
		this.initTime=initTime;
		this.activeTime=activeTime;
		this.targetSlow=slowMo;
		
		timeMod=1;
		System.out.println("TIME TARGET:" + targetSlow);
	}
	
	
	@Override
	public void update(float delta) {
		stateTime+=delta;
		switch(state){
		case DEAD:
			updateDead(delta);
			break;
		case INIT:
			updateInit(delta);
			break;
		case ACTIVE:
			updateActive(delta);
			break;
		case END:
			updateEnd(delta);
			break;
		default:
			
			break;
		}
		
	}

	private void updateInit(float delta){
		if (stateTime>initTime){
			timeMod=targetSlow;
			setState(ACTIVE);
		}
		else{

			// Linear ramp: with targetSlow 0.25, initTime 1 and stateTime 0.5, this gives
			// 1-0.75*0.5 = 0.625.
			timeMod=1- (1-targetSlow)*(Math.min(1.0f, stateTime/initTime));
		}
	}
	
	private void updateActive(float delta){
		// activeTime counts from entering ACTIVE, not from creation.
		if (stateTime>activeTime){
			setState(END);
		}
	}
	
	private void updateEnd(float delta){
		if (stateTime>initTime){
			timeMod=1;
			setState(DEAD);
		}
		else{
			// Mirror ramp upward; the same numbers give 0.25+0.75*0.5 = 0.625.
			timeMod=targetSlow + (1-targetSlow) *(stateTime/initTime);
		}
	}
	
	private void updateDead(float delta){
	
	}
	
	@Override
	public float applyModifier(float delta) {
		return timeMod*delta;
	}

	@Override
	public boolean isDead() {
		return state==DEAD;
	}
	
	public void setState(int state){
		this.state=state;
		stateTime=0;
	}
	
	
	@Override
	public void reset() {
		timeMod=1;
		setState(INIT);
	}

}

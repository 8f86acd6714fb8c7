package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class SpeedStreak implements Pool.Poolable {
	/** position streak fades in **/
	Vector2 pos;
	//streak states
	public final static int FD_IN = 1, FD_OUT = 2, DEAD = 3;
	/** fade in state, toggles out at FD=1 **/
	int state;
	/** streak has it's own alpha **/
	float alpha;
	/** fade in and fade out time **/
	float fdInTime, fdOutTime;
	/** fade timer **/
	float stateTime;
	/** streak orientation when spawed **/
	float orien;
	
	/**
	 * new Speed Streak
	 */
	public SpeedStreak(){
		pos = new Vector2();
	}
	/**
	 * update streak with delta
	 * called when user is moving fast
	 * @param delta
	 */
	public void update(float delta){
		// stateTime counts time in the current state; setState sets it back to 0.
		this.stateTime += delta;
		switch(state){
		case FD_IN:
			this.updateIn(delta);
			break;
		case FD_OUT:
			this.updateOut(delta);
			break;
		}
		
	}

	private void updateIn(float delta) {
		// e.g. fdInTime .25 and stateTime .1 give alpha .4; it reaches exactly 1 only when min
		// clamps it, which then switches to fade out.
		this.alpha = Math.min(1, stateTime / fdInTime);
		//done fading in
		if (alpha == 1)setState(FD_OUT);	
	}
	private void updateOut(float delta) {
		// Alpha hits exactly 0 once stateTime reaches fdOutTime, and the streak becomes DEAD.
		this.alpha = Math.max(0, 1 - (stateTime / fdOutTime));
		//done fading out
		if (alpha == 0)setState(DEAD);	
	}
	/**
     * set state and reset tween stateTime 
     * @param state
     */
	private void setState(int state){
		this.state = state;
		stateTime = 0;
	}
	/**
	 * when streak fires off comes from the sides of the screen
	 * starts off dark, streak gets lighter, 
	 * then as it approaches middle it starts to fade out to nothing
	 * @param pos
	 * @param orien
	 * @param fdIn
	 * @param fdOut
	 */
	public void set(Vector2 pos, float orien, float fdIn, float fdOut){
		this.pos.set(pos);
		this.orien = orien;
		this.fdInTime = fdIn;
		this.fdOutTime = fdOut;
		// Alpha is not cleared here; the first update rewrites it from stateTime.
		setState(FD_IN);
	}

	public boolean isDead() {
		// DEAD is final: update has no case for it, so the handler has to free the streak.
		return state == DEAD;
	}

	@Override
	public void reset() {
		// stateTime is not cleared here; set() does that through setState.
		state = FD_IN;
	}

}

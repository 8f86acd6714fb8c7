package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One power the user can hold. activate starts it, or, if it is already running, uses it again
 * (weapons fire). isDone turns true once it has ended by itself or by forceDeactivate.
 */
public abstract class PowerUp {
	public static final int DEAD = -1;
	public static final int ACTIVE = 1;
	
	int state = DEAD;
	PowerDownWarn warn;
	
	public PowerUp(PowerDownWarn pdw) {
		warn = pdw;
	}
	
	public abstract void update(float delta, float distTravelled);
	public abstract void render(GL10 gl);
	public abstract void renderAlpha(GL10 gl, SpriteBatch batch);
	public abstract boolean isDone();
	public abstract void reset();
	public abstract void activate();
	public abstract void forceDeactivate();
	public abstract void stopSound();
	/** fraction of the power left, 1 to 0; 0 when it is not timed **/
	public abstract float getRemaining();
}

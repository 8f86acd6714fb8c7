/*
 * Contract that TimeHandler drives; timeMod is the factor subclasses apply to delta.
 */
package com.cyrivio.topspeed.time;

public abstract class TimeModifierBase {
	
	float timeMod;

	public abstract void update(float delta);
	public abstract boolean isDead();
	public abstract float applyModifier(float delta);
	public abstract void reset();

}

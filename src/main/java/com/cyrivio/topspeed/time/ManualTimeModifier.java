/*
 * Scales delta by whatever timeMod holds; it never expires, and update and reset change nothing.
 */
package com.cyrivio.topspeed.time;

public class ManualTimeModifier extends TimeModifierBase {

	@Override
	public boolean isDead() {
		return false;
	}

	@Override
	public void update(float delta) {

		
	}

	@Override
	public float applyModifier(float delta) {
		return timeMod*delta;
	}

	@Override
	public void reset() {
		
		
	}

}

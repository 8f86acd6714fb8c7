package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class PowerUp {
	int state;
	PowerDownWarn warn;
	public PowerUp(PowerDownWarn pdw) { warn = pdw; }
	public abstract void update(float delta, float distTravelled);
	public abstract void render(GL10 gl);
	public abstract void renderAlpha(GL10 gl, SpriteBatch batch);
	public abstract boolean isDone();
	public abstract void reset();
	public abstract void activate();
	public abstract void forceDeactivate();
	public abstract void stopSound();
	public abstract float getRemaining();
}

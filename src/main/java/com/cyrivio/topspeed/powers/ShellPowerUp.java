/*
 * Wraps a shared SpikeBallHandler as a power-up: the first activation adds three orbiting balls,
 * each later one fires a ball at the user's x position, and the update and render overrides do
 * nothing because the handler keeps its own.
 */
package com.cyrivio.topspeed.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.vehicle.User;

public class ShellPowerUp extends PowerUp {
	SpikeBallHandler spikeBalls;
	User user;
	
	Vector3 tmp;
	
	Vector3 shootVel;
	
	public ShellPowerUp(PowerDownWarn pdw, SpikeBallHandler sbh, User u) {
		super(pdw);
		shootVel = new Vector3(0f, 0f, -100f);
		tmp = new Vector3();
		spikeBalls = sbh;
		user = u;
	}

	@Override
	public void update(float delta, float distTravelled) {
		return;
	}

	@Override
	public void render(GL10 gl) {
		
	}

	@Override
	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		
	}

	@Override
	public boolean isDone() {
		// Done turns true once the last orbiting ball is fired or freed, even while shot balls are
		// still in flight in the handler's separate list.
		return spikeBalls.circling.size() == 0;
	}

	@Override
	public void reset() {
		return;
	}

	@Override
	public void activate() {
		if(spikeBalls.circling.size() == 0) {
			spikeBalls.addSpikeBalls(3);
		} else {
			spikeBalls.shoot(shootVel, user.m.getPos().x);
		}
	}

	@Override
	public void forceDeactivate() {
		spikeBalls.removeAll();
		state = DEAD;
	}

	@Override
	public void stopSound() {
		return;
	}

	@Override
	public float getRemaining() {
		return 0;
	}

}

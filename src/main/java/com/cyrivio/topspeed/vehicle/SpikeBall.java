/*
 * Runs a projectile with two sub-states chosen in update. While ATTACHED it only refreshes bounds
 * and spins about y at -360 degrees per second. shoot() switches it to SHOT, giving it velocity
 * -100 along z and a target x. Each SHOT frame then runs the base update, tumbles about x, slides
 * toward that target, and kills the ball once z leaves plus or minus 150. reset puts it back to
 * ATTACHED and ALIVE.
 */
package com.cyrivio.topspeed.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;

public class SpikeBall extends Vehicle {
	final static  int ATTACHED = 1;
	public final static  int SHOT = 2;
	final static  Vector3 DIM = new Vector3(0.5f, 0.5f, 0.5f);
	float targetX;
	final float X_SPEED = 4;
	final float ROT_SPEED_SHOT = 720;
	final float ROT_SPEED_ATTACHED = -360;

	public int subState = ATTACHED;

	public SpikeBall() {
		super(DIM);
		gScale = 30;
	}

	@Override
	public void reset() {
		subState = ATTACHED;
		state = ALIVE;
	}

	public void update(float deltaTime, float dist, Vector3 playerPos) {
		switch (subState) {
		case ATTACHED:
			updateAttached(deltaTime);
			break;
		case SHOT:
			updateShot(deltaTime, dist);
			break;
		}
	}

	private void updateAttached(float deltaTime) {
		updateBounds();
		// The modulo keeps the angle between -360 and 360: -350 plus -18 gives -368, which becomes
		// -8.
		orien.y = (orien.y + ROT_SPEED_ATTACHED * deltaTime) % 360;
	}

	private void updateShot(float deltaTime, float dist) {
		super.update(deltaTime, dist);
		orien.y = 0;
		orien.x = (orien.x + ROT_SPEED_SHOT * deltaTime) % 360;

		// After kill the rest of this frame still runs, including the x slide.
		if (pos.z > 150 || pos.z < -150)
			kill();

		// Steps at X_SPEED per second and snaps onto targetX rather than overshoot: from 0 toward
		// 1 with a 0.1 s frame gives 0.4, and when a step would pass 1 it lands exactly on 1.
		if (pos.x < targetX) {
			if ((pos.x + X_SPEED * deltaTime) < targetX) {
				pos.x += X_SPEED * deltaTime;
			} else {
				pos.x = targetX;
			}
		} else if (pos.x > targetX) {
			if ((pos.x - X_SPEED * deltaTime) > targetX) {
				pos.x -= X_SPEED * deltaTime;
			} else {
				pos.x = targetX;
			}
		}
	}

	public void shoot(Vector3 frontPos, float desiredX) {
		vel.set(0, 0, -100);
		subState = SHOT;
		targetX = desiredX;
	}

	public void updatebounds() {
		super.updateBounds();
	}

	@Override
	public void kill() {
		state = DEAD;
	}

	@Override
	public boolean isAlive() {
		// Any state other than DEAD counts as alive.
		return state != DEAD;
	}

	public boolean isDead() {
		return state == DEAD;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		gl.glPushMatrix();
		gl.glRotatef(orien.y, 0, 1, 0);
		gl.glRotatef(orien.x, 1, 0, 0);
		Assets.shellTex.bind();
		Assets.shellMod.render();
		gl.glPopMatrix();
		gl.glPopMatrix();

	}

	@Override
	public void renderShadow(GL10 gl, SpriteBatch batcher) {
		gl.glPushMatrix();
		batcher.getTransformMatrix().idt()
				.translate(pos.x, 0.05f, pos.z)
				.rotate(1, 0, 0, 90);
		batcher.begin();
		float shadowScale = Math.max(0.5f, 1 - pos.y / 16);
		batcher.draw(Assets.shadow, -getScaledHW(), -getScaledHL(),
				getScaledHW(), getScaledHL(), getScaledWidth(),
				getScaledLength(), shadowScale * 1.25f, shadowScale * 1.25f, 0);
		batcher.end();
		batcher.getTransformMatrix().idt();
		gl.glPopMatrix();
	}
}

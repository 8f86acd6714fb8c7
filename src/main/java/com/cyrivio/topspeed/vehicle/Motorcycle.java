/*
 * Moves and draws a rideable bike. Each update adds acceleration into velocity, limits sideways
 * speed to plus or minus maxTurnSpeed, then derives lean and heading from that velocity. Both
 * render methods nest matrix pushes: translate lifted by the wheelie height, yaw, lean, scale,
 * then pitch. The trick overload adds three more rotations, also draws the driver, and tints with
 * color. The bike index selects from the Assets bike arrays, so it must stay within their length.
 */
package com.cyrivio.topspeed.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;

public class Motorcycle extends Vehicle {
	static final  Vector3 DIM = new Vector3(0.5f, 1.2f, 2f);
	float angle;
	Vector2 dir = new Vector2();
	float sinTheta;
	float opposite;
	public int bike;
	public float height;
	float maxTurnSpeed;

	public Motorcycle() {
		super(DIM);
	}

	@Override
	public void update(float deltaTime, float dist) {
		super.update(deltaTime, dist);
		// Velocity is integrated per second; for example, acc.x 2 over a 0.5 s frame adds 1 to
		// vel.x.
		vel.add(acc.x * deltaTime, acc.y * deltaTime, acc.z * deltaTime);

		// Only sideways speed is clamped: with maxTurnSpeed 3, a vel.x of 4 becomes 3 and -5
		// becomes -3.
		if (vel.x > maxTurnSpeed)
			vel.x = maxTurnSpeed;
		if (vel.x < -maxTurnSpeed)
			vel.x = -maxTurnSpeed;

		updatePos();
		updateOrien();
	}

	public void updateWheelie(float angle) {
		sinTheta = (float) Math.sin(Math.toRadians(angle));
		// A 30 degree wheelie gives sin 0.5, so height is 0.375 times getScaledHL().
		height = getScaledHL() * sinTheta * 0.75f;
	}

	private void updatePos() {
		
	}

	private void updateOrien() {
		// Leans against sideways motion at twice its size: vel.x 3 gives a -6 degree roll.
		orien.z = -vel.x * 2;
		dir.set(vel.x, vel.z);
		// Vector2.angle() measures (vel.x, vel.z) in degrees from +x, so moving straight along +z
		// gives 90 - 90 = 0 and along -z gives 180.
		orien.y = dir.angle() - 90;
	}

	@Override
	public void render(GL10 gl) {
		// Start of transformation, lifted by the wheelie height
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y + height, pos.z);
		gl.glRotatef(orien.y, 0, 1, 0);
		// Tilt the bike left and right
		gl.glPushMatrix();
		gl.glRotatef(orien.z, 0, 0, 1);

		// Apply the model scale
		gl.glScalef(sclMod.x, sclMod.y, sclMod.z);

		// Then render
		gl.glPushMatrix();
		gl.glRotatef(orien.x, 1, 0, 0);
		Assets.bikeTexs[bike].bind();
		Assets.bikeMods[bike].render();
		gl.glPopMatrix();

		gl.glPopMatrix();
		gl.glPopMatrix();
	}

	public void render(GL10 gl, Vector3 trick) {
		final float[] color = this.color;
		gl.glColor4f(color[0], color[1], color[2], color[3]);

		// Start of transformation, lifted by the wheelie height
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y + height, pos.z);
		gl.glRotatef(orien.y, 0, 1, 0);
		// Tilt the bike left and right
		gl.glPushMatrix();
		gl.glRotatef(orien.z, 0, 0, 1);

		// Apply the model scale
		gl.glScalef(sclMod.x, sclMod.y, sclMod.z);

		// Then render
		gl.glPushMatrix();
		gl.glRotatef(orien.x, 1, 0, 0);
		
		// Trick rotations sit innermost, after pitch, applied about x, then y, then z; the four
		// pops below match these pushes.
		gl.glPushMatrix();
		gl.glRotatef(trick.x, 1, 0, 0);
		gl.glPushMatrix();
		gl.glRotatef(trick.y, 0, 1, 0);
		gl.glPushMatrix();
		gl.glRotatef(trick.z, 0, 0, 1);
		Assets.bikeTexs[bike].bind();
		Assets.bikeMods[bike].render();
		Assets.driverTex.bind();
		Assets.driverMod.render();
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();

		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glColor4f(1, 1, 1, 1);
	}

	public void changeBike() {
		bike++;
		// Wraps around: with 3 models, index 2 goes to 3 and then back to 0.
		bike %= Assets.bikeMods.length;
	}

	public void setBike(int bike) {
		this.bike = bike;
	}

	@Override
	public void reset() {
		state = ALIVE;
		// Revives the bike and sets all four color components to 1, opaque white.
		for (int i = 0; i < 4; i++)
			color[i] = 1;
	}

	@Override
	public void renderShadow(GL10 gl, SpriteBatch batcher) {
		gl.glPushMatrix();
		// The sprite is laid flat by a 90 degree turn about x and turned by -orien.y to follow the
		// heading, just above the ground.
		batcher.getTransformMatrix()
				.idt()
				.translate(pos.x, 0.05f, pos.z)
				.rotate(1, 0, 0, 90).rotate(0, 0, 1, -orien.y);
		batcher.begin();
		// Shadow shrinks with altitude: pos.y 4 gives 0.75, and any pos.y of 8 or more is held at
		// 0.5.
		float shadowScale = Math.max(0.5f, 1 - pos.y / 16);
		batcher.draw(Assets.shadow, -getScaledHW(), -getScaledHL(),
				getScaledHW(), getScaledHL(), getScaledWidth(),
				getScaledLength(), shadowScale, shadowScale, 0);
		batcher.end();
		// Resetting to identity keeps this transform from leaking into later batch draws.
		batcher.getTransformMatrix().idt();
		gl.glPopMatrix();
	}

}

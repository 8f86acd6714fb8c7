package com.cyrivio.topspeed.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

/**
 * Base of everything that moves on the road. pos is the centre of the box, which rests on the
 * ground at a scaled half height; bounds is its footprint on the x/z plane.
 */
public abstract class Vehicle implements Pool.Poolable {
	public static final int ALIVE = 0, DEAD = -1, EXPLODED = 10, SQUISHED = 987;

	public Vector3 pos = new Vector3();
	public Vector3 vel = new Vector3();
	public Vector3 acc = new Vector3();
	public Vector3 orien = new Vector3();
	/** scale of the model and its box */
	public Vector3 sclMod = new Vector3(1, 1, 1);
	/** velocity that moves the vehicle but is not counted as distance travelled */
	public Vector3 velMod = new Vector3();
	public float[] color = {1, 1, 1, 1};
	/** true on the frame a hard landing bounces the vehicle back up */
	public boolean bounced;
	/** true on the frame the vehicle touches the ground after being in the air */
	public boolean justLanded;
	/** gravity in units per second squared */
	float gScale = 9.8f;
	int state;

	Vector3 dim = new Vector3();
	/** footprint on the x/z plane: x and width across, y and height along z */
	public Rectangle bounds = new Rectangle();

	public Vehicle(Vector3 dim) {
		setDimentions(dim);
	}

	public void setDimentions(Vector3 d) {
		dim.set(d);
		updateBounds();
	}

	/**
	 * Moves by the velocity and the velocity modifier, and toward +z by the distance the user
	 * travelled. Gravity pulls it down until it rests on the ground.
	 */
	public void update(float delta, float dist) {
		boolean wasGrounded = isGrounded();
		justLanded = false;

		vel.y -= gScale * delta;
		pos.add((vel.x + velMod.x) * delta, (vel.y + velMod.y) * delta, (vel.z + velMod.z) * delta + dist);

		if (pos.y <= getScaledHH()) {
			pos.y = getScaledHH();
			if (!wasGrounded) {
				justLanded = true;
				// A hard landing bounces back up with a quarter of its speed.
				if (vel.y < -6) {
					vel.y = -vel.y * 0.25f;
					bounced = true;
				} else {
					vel.y = 0;
				}
			} else {
				vel.y = 0;
			}
		}
		updateBounds();
	}

	public void updateBounds() {
		bounds.set(pos.x - getScaledHW(), pos.z - getScaledHL(), getScaledWidth(), getScaledLength());
	}

	/**
	 * Footprints overlap on the x/z plane and the boxes overlap in height.
	 */
	public boolean collidesWith(Vehicle v) {
		return bounds.overlaps(v.bounds) && Math.abs(pos.y - v.pos.y) < getScaledHH() + v.getScaledHH();
	}

	public void renderBounds(ImmediateModeRenderer10 renderer) {
		renderer.begin(GL10.GL_LINE_LOOP);
		renderer.color(1, 0, 0, 1);
		renderer.vertex(bounds.x, pos.y, bounds.y);
		renderer.color(1, 0, 0, 1);
		renderer.vertex(bounds.x + bounds.width, pos.y, bounds.y);
		renderer.color(1, 0, 0, 1);
		renderer.vertex(bounds.x + bounds.width, pos.y, bounds.y + bounds.height);
		renderer.color(1, 0, 0, 1);
		renderer.vertex(bounds.x, pos.y, bounds.y + bounds.height);
		renderer.end();
	}

	public abstract void render(GL10 gl);

	public abstract void renderShadow(GL10 gl, SpriteBatch batch);

	public void jump(float power) {
		vel.y = power;
	}

	/**
	 * Blown up: thrown by the force and up into the air, and no longer alive.
	 */
	public void explode(Vector3 force) {
		state = EXPLODED;
		vel.add(force);
		vel.y = 8;
	}

	/**
	 * Flattened by the given scale factors, and no longer alive.
	 */
	public void squish(float x, float y, float z) {
		state = SQUISHED;
		sclMod.scl(x, y, z);
		updateBounds();
	}

	public void kill() {
		state = DEAD;
	}

	public boolean isAlive() {
		return state == ALIVE;
	}

	public boolean isGrounded() {
		return pos.y <= getScaledHH();
	}

	public int getState() {
		return state;
	}

	public void clone(Vehicle v) {
		v.pos.set(pos);
		v.vel.set(vel);
		v.acc.set(acc);
		v.orien.set(orien);
		v.sclMod.set(sclMod);
		v.velMod.set(velMod);
		System.arraycopy(color, 0, v.color, 0, 4);
		v.state = state;
		v.setDimentions(dim);
	}

	public Vector3 setPos(Vector3 p) {
		return pos.set(p);
	}

	public void setOrien(Vector3 o) {
		orien.set(o);
	}

	public void setVelocity(float x, float y, float z) {
		vel.set(x, y, z);
	}

	public void setVelocity(Vector3 v) {
		vel.set(v);
	}

	public void setVelMod(float x, float y, float z) {
		velMod.set(x, y, z);
	}

	public void setScl(float x, float y, float z) {
		sclMod.set(x, y, z);
	}

	public void setScl(Vector3 s) {
		sclMod.set(s);
	}

	public void setAlpha(float alpha) {
		color[3] = alpha;
	}

	public Vector3 getPos() {
		return pos;
	}

	public Vector3 getVel() {
		return vel;
	}

	public Vector3 getOrien() {
		return orien;
	}

	public Vector3 getScale() {
		return sclMod;
	}

	/** forward speed */
	public float getSpeed() {
		return vel.z;
	}

	public float getScaledHW() {
		return dim.x * sclMod.x / 2f;
	}

	public float getScaledHH() {
		return dim.y * sclMod.y / 2f;
	}

	public float getScaledHL() {
		return dim.z * sclMod.z / 2f;
	}

	public float getScaledWidth() {
		return dim.x * sclMod.x;
	}

	public float getScaledLength() {
		return dim.z * sclMod.z;
	}
}

/*
 * A pooled projectile that moves in three axes, keeps a square bounds in the x-z plane and draws
 * itself as a flat sprite. reset, from Pool.Poolable, marks it alive, while update past the z
 * limit or kill marks it dead, which callers read through isDead.
 */
package com.cyrivio.topspeed.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.cyrivio.topspeed.Assets;

public class Bullet implements Pool.Poolable{

	public static final int DEAD	= -1;
	public static final int ALIVE	= 1;
	
	public  Vector3 pos;
	public Vector3 vel;
	public float halfHeight;
	
	public Rectangle bounds;
	
	Vector3 DIM = new Vector3(.5f,.5f,.5f);
	
	int state;
	
	/**
	 * state stays 0 until reset runs, and isDead reports that as not dead.
	 */
	public Bullet()
	{
		halfHeight = DIM.y /2f;
		pos = new Vector3();
		vel = new Vector3();
		bounds = new Rectangle();
	}
	
	/**
	 * Besides velocity, z also shifts by dist. For example, vel.z -100, delta .1 and dist 2 move z
	 * by -10 + 2 = -8. Below z -60 the bullet is marked dead.
	 */
	public void update(float delta, float dist)
	{
		pos.add(vel.x * delta, vel.y * delta , vel.z * delta + dist);
		
		bounds.set(pos.x-DIM.x/2f, pos.z-DIM.z/2f, DIM.x, DIM.z);
		
		if(pos.z < -60)
		{
			state = DEAD;
		}
	}
	
	public void set(Vector3 p, Vector3 v)
	{
		pos.set(p);
		vel.set(v);
	}
	
	@Override
	public void reset() {
		state = ALIVE;
	}

	/**
	 * Calls begin and end itself, so it must not be called while the batch is already drawing.
	 */
	public void render(SpriteBatch batch)
	{
		batch.getTransformMatrix().idt()
			.translate(pos.x, pos.y, pos.z)
			.rotate(1, 0, 0, 90);
		batch.setColor(1, 1, 1, 1);
		batch.begin();
		batch.draw(Assets.bullet, -DIM.x/2, -DIM.z/2f, DIM.x/2, DIM.z/2f, DIM.x, DIM.z, 1, 1, 0);
		batch.end();
		batch.setColor(1, 1, 1, 1);
	}
	
	public boolean isDead()
	{
		return state == DEAD;
	}
	
	public void kill()
	{
		state = DEAD;
	}
	
}

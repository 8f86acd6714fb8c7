/*
 * Pooled floating text label that rises at a set speed and fades out over its life, drawn at its
 * world position.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public class TrickScore implements Pool.Poolable
{
	final public static int ALIVE = 0, DEAD = -1;
	
	Vector3 pos = new Vector3();
	float alpha, time, life, speed, scale = 1f;
	int state;
	String text;
	
	public void update(float dt)
	{
		time+=dt;
		// Fades linearly; with life 1.25 alpha is 0.5 at 0.625 s and stays 0 from 1.25 s on.
		alpha = Math.max(0, 1f-(time/life));
		pos.y += speed*dt;
		scale+=dt;
	}
	
	public void set(Vector3 pos, String txt, float life, float riseSpeed)
	{
		this.pos.set(pos);
		text = txt;
		this.life = life;
		speed = riseSpeed;
		time = 0;
	}
	
	public void render(SpriteBatch batch, BitmapFont font)
	{
		font.setScale(0.05f);
		font.setColor(1, 1, 1, alpha);
		batch.getTransformMatrix().idt().translate(pos);
		batch.setColor(1,1,1,alpha);
		// Begins and ends the batch itself, so the caller must not have it open; font scale
		// returns to 1 afterwards.
		batch.begin();
		font.draw(batch, text, 0, 0);
		batch.end();
		font.setScale(1f);
	}

	@Override
	public void reset()
	{
		alpha = 1f;
		scale = 0.05f;
		time = 0;
	}
}

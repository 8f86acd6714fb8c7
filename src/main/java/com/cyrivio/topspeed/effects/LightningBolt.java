/*
 * Shows one pooled lightning bolt: update pushes it along z, ages it and advances a flicker,
 * isDead turns true after EXP_TIME 0.3 s, and renderAlpha draws an upright sprite whose alpha
 * follows the flicker.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.cyrivio.topspeed.Assets;

public class LightningBolt implements Pool.Poolable{
	public static final float EXP_TIME = 0.3f;
	float time, scale;
	final float WIDTH = 2, HEIGHT = 10;
	/**
	 * The flicker starts at its max of 1, so the first update turns it down; at 12.5 units per
	 * second a swing from 1 to 0.25 takes 0.06 s.
	 */
	OccilatingFloat alpha = new OccilatingFloat(1,0.25f,1,0.08f);
	Vector3 pos;
	
	public LightningBolt(){
		pos = new Vector3();
		scale = 1;
	}
	
	public void update(float delta, float dist){
		pos.z += dist;
		this.time += delta;
		alpha.update(delta);
	}
	
	public void renderAlpha(GL10 gl, SpriteBatch batch){
		
		batch.setColor(1, 1, 1,alpha.getValue());
		gl.glPushMatrix();
		
		// Centred at 5*scale with a height of 10*scale, the bolt's lower edge sits at y 0.
		batch.getTransformMatrix().idt().translate(pos.x, scale * 5,pos.z);
		
		batch.begin();
		batch.draw(Assets.lightBolt,
				  -WIDTH*0.5f,
				  -HEIGHT*0.5f,
				   WIDTH*0.5f,
				  HEIGHT*0.5f,
				  WIDTH,
				  HEIGHT,
				   scale,
				   scale, 0);
		batch.end();
		batch.getTransformMatrix().idt();
		gl.glPopMatrix();
		
		batch.setColor(1, 1, 1,1);
		
	}
	public void set(Vector3 pos, float scale){
		this.pos.set(pos);
		this.scale = scale;
		this.time = 0;
	}
	@Override
	public void reset() {
		time = 0;
		scale = 1;
	}
	
	public boolean isDead(){
		return time > EXP_TIME;
	}
}

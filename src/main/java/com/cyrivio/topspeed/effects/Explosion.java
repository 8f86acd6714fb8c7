/*
 * Plays one pooled explosion: update pushes it along z by the given distance and ages it, isDead
 * turns true after EXP_TIME 0.6 s, and renderAlpha draws a flat ground spark plus four upright
 * animated planes crossing at its position. set places it and restarts the clock; reset, run when
 * the pool frees it, restores time and scale.
 */
package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.cyrivio.topspeed.Assets;

public class Explosion implements Pool.Poolable{
	public static final float EXP_TIME = 0.6f;
	float time, scale;
	final float WIDTH = 14, HEIGHT = 7;
	Vector3 pos;
	
	public Explosion(){
		pos = new Vector3();
		scale = 1;
	}
	
	public void update(float delta, float dist){
		pos.z += dist;
		this.time += delta;
	}
	
	public void renderAlpha(GL10 gl, SpriteBatch batch){
		// ground spark, laid flat on the track
		batch.getTransformMatrix().idt().translate(pos.x, 0.1f,pos.z).rotate(1, 0, 0, -90);
		batch.begin();
		// Passing time/2 plays the spark animation at half rate.
		batch.draw(Assets.sparkAnim.getKeyFrame(time/2),
				  -4,
				  -4,
				   4,
				   4,
				   8,
				   8,
				   scale,
				   scale, 0);
		batch.end();
		batch.getTransformMatrix().idt();
		
		// This quarter alpha applies to all four upright planes and is set back to opaque at the
		// end.
		batch.setColor(1,1,1,0.25f);
		//side planes
		for(int i = 0; i < 2;i++){
			gl.glPushMatrix();
			// The half-size planes at 0 and 90 degrees are 3.5*scale tall and share the 3.5*scale
			// centre, so their lower edge floats 1.75*scale above the ground.
			batch.getTransformMatrix().idt().translate(pos.x, (HEIGHT*0.5f)*scale, pos.z).rotate(0, 1, 0, i*90);
			batch.begin();
			batch.draw(Assets.expSprite.getKeyFrame(time), -WIDTH*0.25f, -HEIGHT*0.25f, WIDTH*0.25f, HEIGHT*0.25f, WIDTH*0.5f, HEIGHT*0.5f, scale, scale, 0);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
		}
		for(int i = 0; i < 2;i++){
			gl.glPushMatrix();
			// The full-size planes at 30 and 120 degrees are 7*scale tall and centred at
			// 3.5*scale, so their lower edge rests at y 0.
			batch.getTransformMatrix().idt().translate(pos.x, (HEIGHT*0.5f)*scale, pos.z).rotate(0, 1, 0, 30+i*90);
			batch.begin();
			batch.draw(Assets.expSprite.getKeyFrame(time), -WIDTH*0.5f, -HEIGHT*0.5f, WIDTH*0.5f, HEIGHT*0.5f, WIDTH, HEIGHT, scale, scale, 0);
			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
		}
		
		batch.setColor(1,1,1,1);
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

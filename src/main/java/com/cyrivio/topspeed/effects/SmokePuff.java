package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.cyrivio.topspeed.Assets;

public class SmokePuff implements Pool.Poolable {
    /** total life of explosion **/
	public static final float EXP_TIME = .5f;
	/** explosion pos **/
	Vector3 pos;
	/** explosion time, first frame loop **/
	float time;
	public SmokePuff(){
		pos = new Vector3();
	}
	/**
	 * update exp pos
	 * @param delta
	 * @param dist
	 */
	public void update(float delta, float dist){
		this.pos.z += dist;
		time += delta;
	}

	/**
	 * draw explosion with GL10
	 * @param gl10 x, y within scale
	 */
	public void renderAlpha(GL10 gl10, SpriteBatch batch, Vector3 angle){
		gl10.glPushMatrix();
		batch.getTransformMatrix().idt()
		.translate(pos);
		batch.begin();
		// The 6 by 3 frame is centered on pos, with the origin at its middle.
		batch.draw(Assets.expSprite.getKeyFrame(time), -3, -1.5f, 3, 1.5f, 6, 3, 1f, 1f, 0);
		batch.end();
		batch.getTransformMatrix().idt();
		gl10.glPopMatrix();
		//second one
		gl10.glPushMatrix();
		batch.getTransformMatrix().idt()
		.translate(pos)
		.rotate(0, 1, 0, 90);
		batch.begin();
		batch.draw(Assets.expSprite.getKeyFrame(time), -3, -1.5f, 3, 1.5f, 6, 3, 1f, 1f, 0);
		batch.end();
		batch.getTransformMatrix().idt();
		gl10.glPopMatrix();
		
	}
	/**
	 * set the exposion pos to add it to the environment
	 * @param v pos
	 */
	public void set(Vector3 v){
		this.pos.set(v);
		time = 0;
	}
	@Override
	public void reset() {
		// Only the timer is cleared; position is overwritten by the handler when the puff is
		// reused.
		time = 0;
	}
	/**
	 * is explosion done?
	 * @return time > EXP_TIME?
	 */
	public boolean isDead() {
		// Strictly greater, so a puff lasts just over .5 seconds.
		return time > EXP_TIME;
	}

}

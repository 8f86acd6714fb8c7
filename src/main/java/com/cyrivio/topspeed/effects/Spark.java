package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.cyrivio.topspeed.Assets;

public class Spark implements Pool.Poolable {
    /** total life of explosion **/
	public static final float EXP_TIME = .25f;
	/** explosion pos **/
	Vector3 pos;
	/** explosion time, first frame loop **/
	float time;
	/** rotX **/
	float rotX;
	/** scale of explosion, based off how high a bike jumped **/
	float scale; 
	/** width and height of explosion gfx **/
	final static float WIDTH = 3, HEIGHT = 3;
	public Spark(){
		pos = new Vector3();
		//default
		scale = 1;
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
	public void renderAlpha(GL10 gl10, SpriteBatch batch){
		// Only y is multiplied by scale; e.g. pos.y 2 with scale 1.5 draws at height 3.
		batch.getTransformMatrix().idt().translate(pos.x, pos.y*scale, pos.z)
		.rotate(1, 0, 0, rotX);// rotate
		batch.begin();
		// The 3 by 3 frame is centered with its origin at pos, so scale grows it about that point.
		batch.draw(Assets.sparkAnim.getKeyFrame(time), -1.5f, -1.5f, 1.5f, 1.5f, 3, 3, scale, scale, 0);
		batch.end();
		batch.getTransformMatrix().idt();
		
	}
	
	/**
	 * set the exposion pos to add it to the environment
	 * @param v pos
	 * @param scale of explosion, based off how hard bike hits landing
	 */
	public void set(Vector3 v, float scale){
		this.pos.set(v);
		//scale of explosion
		this.scale = scale;
		time = 0;
		// Cleared because a pooled spark may still hold the angle of its last use.
		rotX = 0;
	}
	/**
	 * set the exposion pos and direction (degrees) to add it to the environment
	 * @param v pos
	 * @param rotX angle of explosion
	 * @param scale of explosion, based off how hard bike hits landing
	 */
	public void set(Vector3 v, float scale, float rotX){
		this.pos.set(v);
		//scale of explosion
		this.scale = scale;
		time = 0;
		this.rotX = rotX;
	}
	
	@Override
	public void reset() {
		time = 0;
		// Scale returns to its constructor default of 1.
		scale = 1;
	}
	/**
	 * is explosion done?
	 * @return time > EXP_TIME?
	 */
	public boolean isDead() {
		// Dead just after .25 seconds.
		return time > EXP_TIME;
	}

}

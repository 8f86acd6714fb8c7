package com.cyrivio.topspeed.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

/**
 * Pooled decal for one skid mark or boulder; the handler sets position, image, color, scale and
 * lifetime after obtain().
 */
public class SkidMark implements Pool.Poolable {
	/** decal pos **/
	public Vector3 pos;
	/** decal orientation **/
	public float orienY;
	/** decal transparency **/
	public float alpha;
	/** decal RGB color **/
	float[] color;
	/** decal scale **/
	float scale;
	/** decal lifetime **/
	float lifeTime;
	/** age of decal **/
	float time;
	/** image state **/
	int state;
	// state constants
	public static final int REGION = 0, ANIM = 1, BOULDER = 2;
	/** decal texture region **/
	TextureRegion region;
	/** decal animation **/
	Animation anim;

	/**
	 * Color starts as opaque white, so a mark with no tint set draws its texture unchanged.
	 */
	public SkidMark() {
		pos = new Vector3();
		color = new float[4];
		for (int I = 0; I < 4; I++)
			color[I] = 1;
	}

	/**
	 * update tween
	 * 
	 * @param delta
	 *            frame time
	 * @param dist
	 *            distance traveled
	 */
	public void update(float delta, float dist) {
		// Each frame the mark is shifted along z by dist.
		pos.z += dist;
		time += delta;
		// Alpha falls linearly from 1 to 0 over lifeTime and is clamped at 0; e.g. lifeTime .15
		// and time .075 give alpha .5.
		alpha = Math.max(0, 1 - time / lifeTime);
	}

	/**
	 * set color tint
	 * 
	 * @param c
	 *            color to tween to
	 */
	public void setColor(float[] c) {
		for (int I = 0; I < 4; I++)
			color[I] = c[I];
	}

	/**
	 * set trendbed texture region
	 * 
	 * @param r
	 *            region
	 */
	public void setTextureRegion(TextureRegion r) {
		region = r;
		state = REGION;
	}

	/**
	 * set boulder texture region
	 * 
	 * @param r
	 *            region
	 */
	public void setBoulderRegion(TextureRegion r) {
		region = r;
		state = BOULDER;
	}

	/**
	 * set animation for decal
	 * 
	 * @param a
	 *            anim
	 */
	public void setAnim(Animation a) {
		anim = a;
		state = ANIM;
	}

	/**
	 * set decal life time
	 * 
	 * @param life
	 *            seconds
	 */
	public void setLifeTime(float life) {
		this.lifeTime = life;
	}

	/**
	 * Only age, alpha and color are restored here; image, state, scale and lifetime are
	 * overwritten by the handler on reuse.
	 */
	@Override
	public void reset() {
		alpha = 1;
		time = 0;
		// reset colours
		for (int I = 0; I < 4; I++)
			color[I] = 1;
	}

	/**
	 * render skid marks with transparency
	 * 
	 * @param gl
	 *            GL10
	 * @param batch
	 */
	public void render(GL10 gl, SpriteBatch batch) {
		gl.glPushMatrix();
		// Translate to pos, lay the quad flat with -90 about x, then turn it by orienY about the
		// new z; the order sets the pivot at pos.
		batch.getTransformMatrix().idt().translate(pos)
				.rotate(1, 0, 0, -90)// rotate
				.rotate(0, 0, 1, -orienY);

		batch.setColor(color[0], color[1], color[2], alpha);

		switch (state) {
		case REGION:

			batch.begin();
			// Offset (-.1,-.6) with origin (.1,.6) puts the pivot of the .2 by 1.1 quad at pos, so
			// scale grows about the mark's position.
			batch.draw(region, -.1f, -.6f, .1f, .6f, .2f, 1.1f, scale, scale, 0);
			batch.end();
			break;

		case ANIM:

			batch.begin();
			batch.draw(anim.getKeyFrame(time, true), -.1f, -.6f, .1f, .6f, .2f,
					1.1f, scale, scale, 0);
			batch.end();
			break;
		case BOULDER:
			batch.begin();
			// Boulder quad is 1 by 1 and centered on pos.
			batch.draw(region, -.5f, -.5f, .5f, .5f, 1f, 1f, scale, scale,
					0);
			batch.end();
			break;
		}

		// Identity matrix and white tint are restored so later batch users are not drawn with this
		// mark's transform or color.
		batch.getTransformMatrix().idt();
		gl.glPopMatrix();
		batch.setColor(1, 1, 1, 1);
	}

}

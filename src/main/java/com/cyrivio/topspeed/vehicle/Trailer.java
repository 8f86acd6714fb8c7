/*
 * Draws a box of the DIM size as the jump model, scaled by sclMod, inside paired matrix pushes
 * that are popped before returning.
 */
package com.cyrivio.topspeed.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;

public class Trailer extends Vehicle {
	
	final static Vector3 DIM = new Vector3(1.3f, 0.9f, 1.75f);

	public Trailer() {
		super(DIM);
	}

	@Override
	public void renderShadow(GL10 gl, SpriteBatch batcher) {
		
	}

	@Override
	public void reset() {
		
	}

	public void setPos(Car car) {

	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		// The model is drawn one unit further along +z than pos.
		gl.glTranslatef(pos.x, pos.y, pos.z + 1);
		gl.glPushMatrix();
		gl.glScalef(sclMod.x, sclMod.y, sclMod.z);
		Assets.jumpTex.bind();
		Assets.jumpMod.render();
		gl.glPopMatrix();
		gl.glPopMatrix();
		
	}
	
}

/*
 * Draws one city stretch of road at the tile's pos. The opaque pass renders hills, then road, each
 * with a repeating, linearly filtered texture. The alpha pass renders the buildings. Each pass
 * pushes the matrix, translates to pos and pops it, so the caller's transform is unchanged
 * afterwards. reset moves the tile back to the origin.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

public class CityTile extends RoadTile {
	final static float LENGTH = 120f;
	final static float[] skyColor = {0.5294f, 0.4f, 0.7058f, 1f};

	public CityTile() {
		// Tile id 4, 120 units long.
		super(new Vector3(), Const.CITY, LENGTH, skyColor);
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//hills
		Assets.city_hillTex.bind();
		// These parameters act on the texture bound just above, so the road texture needs its own
		// set below.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.city_hillMesh.render();
		
		//road
		Assets.city_roadTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.city_roadMesh.render();
		
		// Popping here keeps this tile's translation from adding onto the next tile drawn.
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl) {
		// Opaque white, so the buildings are not tinted by colour left from earlier draws.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//buildings
		Assets.city_buildTex.bind();
		
		Assets.city_buildMesh.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void reset() {
		pos.set(0, 0, 0);
	}
}

/*
 * Draws one 120-unit canyon segment; unlike the bamboo and beach tiles, the mountains go in the
 * opaque pass and the road in the alpha pass, both at the tile position.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

public class CanyonTile extends RoadTile {	
	final static int LENGTH = 120;
	final static float[] skyColor = {1.0f, 0.9843f, 0.3921f, 1.0f};

	public CanyonTile() {
		super(new Vector3(), Const.CANYON, LENGTH, skyColor);
	}

	@Override
	public void reset() {
		// Reset only recentres the tile; it has no random state to redraw.
		setPos(0, 0, 0);
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		// The translation stays between push and pop so it does not build up across tiles.
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//mountains
		Assets.canyon_mtnTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.canyon_mtn.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl) {
		// Opaque white stops colour left from earlier draws from tinting the road texture.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//road
		Assets.canyon_roadTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.canyon_road.render();
		
		gl.glPopMatrix();
	}
}

/*
 * Draws one 120-unit bamboo segment in two passes, the road mesh in the opaque pass and the forest
 * mesh in the alpha pass, both translated to the tile position.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

public class BambooTile extends RoadTile {	
	final static int LENGTH = 120;
	
	final static float[] skyColor = {0.4745f, 0.5607f, 0.6431f, 1f};
	
	public BambooTile() {
		super(new Vector3(), Const.BAMBOO, LENGTH, skyColor);
	}

	@Override
	public void reset() {
		// Reset only recentres the tile; it has no random state to redraw.
		setPos(0, 0, 0);
	}

	@Override
	public void render(GL10 gl) {
		// Push and pop keep the translation local, so the next tile draws from the caller's
		// matrix.
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//road
		Assets.bamboo_roadTex.bind();
		// Repeat wrapping lets texture coordinates beyond 0 to 1 tile the texture; these settings
		// apply to the texture bound just above.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.bamboo_road.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl) {
		// Opaque white stops colour left from earlier draws from tinting the forest texture.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//forest
		Assets.bamboo_forestTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.bamboo_forest.render();
		
		gl.glPopMatrix();
	}
}

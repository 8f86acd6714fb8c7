/*
 * Draws one 120-unit bridge segment, the bridge mesh in the opaque pass and the tree mesh in the
 * alpha pass, each translated to the tile position.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

import java.util.Random;

public class BridgeTile extends RoadTile {	
	final static float LENGTH = 120f;
	final static float[] skyColor = {0.933f, 0.533f, 0.341f, 1.0f};

	int sid;
	static Random rdm = new Random();
	
	public BridgeTile() {
		super(new Vector3(), Const.BRIDGE, LENGTH, skyColor);

		sid = rdm.nextInt(2);
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//bridge
		Assets.bridgeTex.bind();
		// Repeat wrapping lets texture coordinates beyond 0 to 1 tile the bridge texture.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.bridgeMod.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl) {
		// Opaque white stops colour left from earlier draws from tinting the tree texture.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//trees
		Assets.bridgeTreeTex.bind();
		
		Assets.bridgeTreeMod.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void reset() {
		// Reset recentres the tile and redraws sid from 0 or 1.
		pos.set(0, 0, 0);
		sid = rdm.nextInt(2);
	}
}

/*
 * Draws one 120-unit beach segment: sand, road and water meshes in the opaque pass, then one of
 * two tree meshes in the alpha pass. sid picks the tree mesh and is drawn at random from 0 or 1
 * when the tile is built and again on each reset, so a pooled tile can change look when reused.
 */
package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

import java.util.Random;

public class BeachTile extends RoadTile {	
	final static float LENGTH = 120f;
	
	final static float[] skyColor = {0.996f, 0.3921f, 0.8313f, 1.0f};
	
	int sid;
	/**
	 * Static, so every beach tile shares one generator instead of making one per tile.
	 */
	static Random rdm = new Random();
	
	public BeachTile() {
		super(new Vector3(), Const.BEACH, LENGTH, skyColor);
		
		sid = rdm.nextInt(2);
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//sand A
		Assets.beachSandTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.beachSandA.render();
		
		//road
		Assets.beachRdTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.beachRoad.render();
		
		//water
		Assets.tw_waterTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.tw_waterMesh.render();
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl) {
		// Opaque white stops colour left from earlier draws from tinting the tree texture.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//trees
		Assets.beachTreeTex.bind();
		
		// nextInt(2) yields only 0 or 1, so one of the two cases always runs.
		switch(sid) {
		case 0:
			Assets.beachTreeA.render();
			break;
		case 1:
			Assets.beachTreeB.render();
			break;
		}
		
		gl.glPopMatrix();
	}

	@Override
	public void reset() {
		pos.set(0, 0, 0);
		sid = rdm.nextInt(2);
	}
}

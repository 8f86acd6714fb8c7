package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

public class TownTile extends RoadTile {
	final static float LENGTH = 120f;
	final static float[] skyColor = {0.5294f, 0.8078f, 0.9215f, 1f};

	public TownTile() {
		// Tile id 9, 120 units long. No key or switch reaches it; only setId(9) does.
		super(new Vector3(), Const.TOWN, LENGTH, skyColor);
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//road
		Assets.town_roadTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.town_roadMesh.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl) {
		// Opaque white, so the scenery is not tinted by colour left from earlier draws.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//buildings
		Assets.town_buildTex.bind();
		Assets.town_buildMesh.render();
		
		//trees
		Assets.town_treeTex.bind();
		Assets.town_treeMesh.render();
		
		//guard rail
		Assets.town_guardTex.bind();
		Assets.town_guardMesh.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void reset() {
		pos.set(0, 0, 0);
	}
}

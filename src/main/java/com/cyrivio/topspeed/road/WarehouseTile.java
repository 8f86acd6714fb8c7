package com.cyrivio.topspeed.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cyrivio.topspeed.Assets;
import com.cyrivio.topspeed.Const;

import java.util.Random;

public class WarehouseTile extends RoadTile {
	final static float LENGTH = 120f;
	final static float[] skyColor = {0.6f, 0.6470f, 0.5882f, 1f};

	int sid;
	static Random rdm = new Random();

	public WarehouseTile() {
		// Tile id 7, 120 units long.
		super(new Vector3(), Const.WAREHOUSE, LENGTH, skyColor);
		
		// sid picks one of two building meshes, 0 or 1. reset rolls it again, so reused tiles vary.
		sid = rdm.nextInt(2);
	}

	@Override
	public void render(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//road
		Assets.ware_roadTex.bind();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		
		Assets.ware_road.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void renderAlpha(GL10 gl) {
		// Opaque white, so the buildings and fence are not tinted by colour left from earlier draws.
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		gl.glTranslatef(pos.x, pos.y, pos.z);
		
		//buildings
		Assets.ware_buildTex.bind();
		
		switch(sid) {
		case 0:
			Assets.ware_builda.render();
			break;
		case 1:
			Assets.ware_buildb.render();
			break;
		}
		
		//fence
		Assets.ware_fenceTex.bind();
		Assets.ware_fence.render();
		
		gl.glPopMatrix();
	}

	@Override
	public void reset() {
		pos.set(0, 0, 0);
		sid = rdm.nextInt(2);
	}
}
